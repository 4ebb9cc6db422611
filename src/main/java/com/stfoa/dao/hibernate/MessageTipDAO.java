/*
 * Saves message tips and lists those whose send count is still 0, which MailSenderTask emails.
 */
package com.stfoa.dao.hibernate;

import com.talvador.dao.hibernate.BaseHibernateDAO;
import com.stfoa.domain.MessageTip;

import java.util.List;

/**
 * 消息提醒DAO
 */
public class MessageTipDAO extends BaseHibernateDAO {
	public void save(MessageTip tip) {
		saveOrUpdate(tip);
	}

	/** 尚未发送的提醒 */
	public List findUnsent() {
		// A tip with a null count is not matched, since null=0 is not true in SQL.
		return queryByHQL("from com.stfoa.domain.MessageTip where tipSendCount=0");
	}
}
