/*
 * Loads a department by id through the calling thread's shared Hibernate session, or null if
 * absent.
 */
package com.stfoa.dao.hibernate;

import com.talvador.dao.hibernate.BaseHibernateDAO;
import com.stfoa.domain.Department;

/**
 * 部门DAO
 */
public class DepartmentDAO extends BaseHibernateDAO {
	public Department findById(Integer id) {
		return (Department) getSession().get(Department.class, id);
	}
}
