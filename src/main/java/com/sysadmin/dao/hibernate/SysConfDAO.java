/*
 * Loads one system setting row by id through the thread's shared session, or null if absent.
 */
package com.sysadmin.dao.hibernate;

import com.talvador.dao.hibernate.BaseHibernateDAO;
import com.sysadmin.domain.SysConf;

/**
 * 系统设置DAO
 */
public class SysConfDAO extends BaseHibernateDAO {
	public SysConf findById(Integer id) {
		return (SysConf) getSession().get(SysConf.class, id);
	}
}
