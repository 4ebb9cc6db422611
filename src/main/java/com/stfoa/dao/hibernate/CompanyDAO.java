/*
 * Loads a company by id through the calling thread's shared Hibernate session, or null if absent.
 */
package com.stfoa.dao.hibernate;

import com.talvador.dao.hibernate.BaseHibernateDAO;
import com.stfoa.domain.Company;

/**
 * 企业DAO
 */
public class CompanyDAO extends BaseHibernateDAO {
	public Company findById(Integer id) {
		return (Company) getSession().get(Company.class, id);
	}
}
