/*
 * Loads a salary level by id through the thread's shared session, or null if absent.
 */
package com.talvador.dao.hibernate;

import com.talvador.domain.SalaryLevel;

/**
 * 工资等级DAO
 */
public class SalaryLevelDAO extends BaseHibernateDAO {
	public SalaryLevel findById(Integer id) {
		return (SalaryLevel) getSession().get(SalaryLevel.class, id);
	}
}
