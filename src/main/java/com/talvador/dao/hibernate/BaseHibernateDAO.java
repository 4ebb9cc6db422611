/*
 * One SessionFactory is built at class load from the default Hibernate configuration, and
 * getSession lazily opens one session per thread. Every DAO instance on a thread shares that
 * session, so entities read by one DAO can be saved through another; closeSession must run when
 * the request or job ends.
 */
package com.talvador.dao.hibernate;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.Configuration;

/**
 * 所有DAO的基类: 每个线程(请求)共用一个Session, 请求结束时由closeSession关闭
 */
public class BaseHibernateDAO {
	private static final SessionFactory sessionFactory = new Configuration()
			.configure().buildSessionFactory();
	private static final ThreadLocal<Session> threadSession = new ThreadLocal<Session>();

	public Session getSession() {
		Session session = threadSession.get();
		// A session closed elsewhere is replaced, so callers never get a closed one.
		if (session == null || !session.isOpen()) {
			session = sessionFactory.openSession();
			threadSession.set(session);
		}
		return session;
	}

	/** 关闭当前线程的Session, 未提交的事务回滚 */
	public static void closeSession() {
		Session session = threadSession.get();
		// Removed before closing so the thread's next getSession opens a new session even if close
		// throws.
		threadSession.remove();
		if (session != null && session.isOpen()) {
			if (session.getTransaction().isActive()) {
				// Undoes a transaction left open by a failed saveOrUpdate or delete.
				session.getTransaction().rollback();
			}
			session.close();
		}
	}

	/** HQL查询, values依次绑定到?参数 */
	public List queryByHQL(String hql, Object... values) {
		Query query = getSession().createQuery(hql);
		for (int i = 0; i < values.length; i++) {
			// Positions are zero-based, matching the order of ? in the HQL.
			query.setParameter(i, values[i]);
		}
		return query.list();
	}

	/** select count(*)的HQL查询 */
	public int queryCountByHQL(String hql, Object... values) {
		// Reads the first row as a Number, so the query must return at least one numeric row;
		// max+1 queries work as well as counts.
		return ((Number) queryByHQL(hql, values).get(0)).intValue();
	}

	/** 在一个事务中保存或更新 */
	public void saveOrUpdate(Object entity) {
		Transaction transaction = getSession().beginTransaction();
		// If this throws, commit is skipped and the transaction stays open until closeSession
		// rolls it back.
		getSession().saveOrUpdate(entity);
		transaction.commit();
	}

	/** 在一个事务中删除 */
	public void delete(Object entity) {
		Transaction transaction = getSession().beginTransaction();
		getSession().delete(entity);
		transaction.commit();
	}
}
