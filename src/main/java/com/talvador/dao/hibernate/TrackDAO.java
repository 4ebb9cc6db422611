/*
 * Loads tracks and updates or deletes a track together with a related row in one transaction on
 * the thread's session.
 */
package com.talvador.dao.hibernate;

import com.talvador.domain.EmployeeFile;
import com.talvador.domain.Track;
import com.talvador.domain.TrackInstance;

import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * 流程DAO
 */
public class TrackDAO extends BaseHibernateDAO {
	public Track findById(Integer id) {
		return (Track) getSession().get(Track.class, id);
	}

	/** 在一个事务中更新流程及其审批实例 */
	public void update(Track track, TrackInstance instance) {
		Session session = getSession();
		// Both updates commit together; if either throws, the transaction stays open until
		// closeSession rolls it back.
		Transaction transaction = session.beginTransaction();
		session.update(track);
		session.update(instance);
		transaction.commit();
	}

	/** 删除流程(连同其审批实例)及对应的雇员档案 */
	public void delTrackAndEmployeeFile(Track track, EmployeeFile empfile) {
		Session session = getSession();
		// The track and the employee file are deleted under one commit, so neither delete is
		// committed without the other.
		Transaction transaction = session.beginTransaction();
		session.delete(track);
		session.delete(empfile);
		transaction.commit();
	}
}
