/*
 * Loads employees by id or by their role group's id, using the thread's shared session.
 */
package com.stfoa.dao.hibernate;

import com.talvador.dao.hibernate.BaseHibernateDAO;
import com.stfoa.domain.Employee;

import java.util.List;

/**
 * 员工DAO
 */
public class EmployeeDAO extends BaseHibernateDAO {
	public Employee findById(Integer id) {
		return (Employee) getSession().get(Employee.class, id);
	}

	public List findByRolegroupId(Integer rolegroupId) {
		// The ? is bound to rolegroupId by position in queryByHQL.
		return queryByHQL("from com.stfoa.domain.Employee where roleGroup.rolegroupId=?", rolegroupId);
	}
}
