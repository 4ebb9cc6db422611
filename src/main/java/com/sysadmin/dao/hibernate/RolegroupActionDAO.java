/*
 * Lists a role group's permission rows, either all of them or those for one role and system.
 */
package com.sysadmin.dao.hibernate;

import com.talvador.dao.hibernate.BaseHibernateDAO;

import java.util.List;

/**
 * 角色组权限DAO
 */
public class RolegroupActionDAO extends BaseHibernateDAO {
	public List findByRoleIdAndSystemId(String roleId, String systemId) {
		// Both ids arrive as strings; a null or non-numeric one throws NumberFormatException
		// before the query runs.
		return queryByHQL("from com.sysadmin.domain.RolegroupAction where roleId=? and systemId=?",
				Integer.valueOf(roleId), Integer.valueOf(systemId));
	}

	public List findByRolegroupId(Integer rolegroupId) {
		return queryByHQL("from com.sysadmin.domain.RolegroupAction where rolegroupId=?", rolegroupId);
	}
}
