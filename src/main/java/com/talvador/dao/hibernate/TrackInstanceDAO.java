/*
 * Loads a track instance by id through the thread's shared session, or null if absent.
 */
package com.talvador.dao.hibernate;

import com.talvador.domain.TrackInstance;

/**
 * 流程审批实例DAO
 */
public class TrackInstanceDAO extends BaseHibernateDAO {
	public TrackInstance findById(Integer id) {
		return (TrackInstance) getSession().get(TrackInstance.class, id);
	}
}
