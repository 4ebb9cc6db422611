/*
 * Quartz job that emails each unsent message tip to its receiver through the SMTP host and port
 * read from SysConfUtil, then raises the tip's send count to 1 and saves it, which drops it from
 * later findUnsent results. Tips whose receiver is missing or has no email are skipped and stay
 * unsent, so each run tries them again.
 */
package com.stfoa.common.task;

import com.stfoa.common.util.SysConfUtil;
import com.stfoa.dao.hibernate.EmployeeDAO;
import com.stfoa.dao.hibernate.MessageTipDAO;
import com.stfoa.domain.Employee;
import com.stfoa.domain.MessageTip;
import com.talvador.dao.hibernate.BaseHibernateDAO;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.apache.commons.lang.StringUtils;
import org.quartz.Job;
import org.quartz.JobExecutionContext;

/**
 * 把尚未发送的消息提醒发到接收人的邮箱, 并记录发送次数
 */
public class MailSenderTask implements Job {

	public void execute(JobExecutionContext context) {
		SysConfUtil conf = SysConfUtil.getInstance();
		Properties props = new Properties();
		props.put("mail.smtp.host", conf.getMailHost());
		props.put("mail.smtp.port", conf.getMailPort());
		Session mailSession = Session.getInstance(props);
		MessageTipDAO tipdao = new MessageTipDAO();
		EmployeeDAO empdao = new EmployeeDAO();
		try {
			for (Object element : tipdao.findUnsent()) {
				MessageTip tip = (MessageTip) element;
				Employee receiver = empdao.findById(tip.getTipRecieverId());
				if (receiver == null || StringUtils.isEmpty(receiver.getEmail())) {
					continue;
				}
				try {
					MimeMessage message = new MimeMessage(mailSession);
					message.setFrom(new InternetAddress(conf.getMailFrom()));
					message.setRecipient(Message.RecipientType.TO, new InternetAddress(receiver.getEmail()));
					message.setSubject(tip.getTipContent(), "UTF-8");
					message.setText(tip.getTipContent(), "UTF-8");
					Transport.send(message);
					// findUnsent only returns tips whose count is 0, so this unboxing never sees
					// null and the stored value becomes 1.
					tip.setTipSendCount(tip.getTipSendCount() + 1);
					tipdao.save(tip);
				} catch (MessagingException e) {
					e.printStackTrace();
				}
			}
		} finally {
			// Running in finally releases this worker thread's Hibernate session even when a query
			// throws, rolling back any transaction left open.
			BaseHibernateDAO.closeSession();
		}
	}
}
