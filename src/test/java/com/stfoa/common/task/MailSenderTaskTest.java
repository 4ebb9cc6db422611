/*
 * Tests the mail task against a GreenMail SMTP server on localhost:2525, then tests that the
 * listener registers the job with the default Quartz scheduler. Name ordering runs the mailing
 * test before the listener test. Every test row is removed in finally blocks.
 */
package com.stfoa.common.task;

import static org.junit.Assert.*;

import com.icegreen.greenmail.util.*;
import com.talvador.ActionTestSupport;
import com.talvador.web.listener.MailSenderListener;
import javax.mail.internet.MimeMessage;
import org.junit.*;
import org.junit.runners.MethodSorters;
import org.quartz.impl.StdSchedulerFactory;

/** MailSenderTask mails each unsent tip once to its receiver's address; the listener schedules it. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MailSenderTaskTest extends ActionTestSupport {
	@Test
	public void a_mailsUnsentTipsOnce() throws Exception {
		GreenMail mail = new GreenMail(new ServerSetup(2525, "localhost", "smtp"));
		mail.start();
		// nanoTime makes the address unique to this run, so the recipient check below counts only
		// this run's mail.
		String to = "dao" + System.nanoTime() + "@localhost";
		int e1 = sql("insert into oa_tbl_employee (empCode,idNo,email) values ('7501','77001','" + to + "')");
		// This employee has no email, so its tip has to stay unsent with tipSendCount 0.
		int e2 = sql("insert into oa_tbl_employee (empCode,idNo) values ('7502','77002')");
		int t1 = sql("insert into oa_tbl_messagetip (tipContent,tipRecieverId,tipSendCount) values ('tip " + to + "'," + e1 + ",0)");
		int t2 = sql("insert into oa_tbl_messagetip (tipContent,tipRecieverId,tipSendCount) values ('tip'," + e2 + ",0)");
		try {
			// The task runs twice; the second run must not resend the tip already counted as sent,
			// so exactly one message is expected.
			new MailSenderTask().execute(null);
			new MailSenderTask().execute(null);
			int n = 0;
			for (MimeMessage m : mail.getReceivedMessages()) {
				if (m.getAllRecipients()[0].toString().equals(to)) {
					assertEquals("tip " + to, m.getSubject());
					n++;
				}
			}
			assertEquals(1, n);
			assertEquals(1, value("select tipSendCount from oa_tbl_messagetip where tipId=" + t1));
			assertEquals(0, value("select tipSendCount from oa_tbl_messagetip where tipId=" + t2));
		} finally {
			mail.stop();
			sql("delete from oa_tbl_messagetip where tipId in (" + t1 + "," + t2 + ")");
			sql("delete from oa_tbl_employee where empId in (" + e1 + "," + e2 + ")");
		}
	}

	@Test
	public void b_listenerSchedulesTheJob() throws Exception {
		MailSenderListener listener = new MailSenderListener();
		// The listener gets a null event. The job is looked up by the name "MailSender" in group
		// "DEFAULT".
		listener.contextInitialized(null);
		try {
			assertNotNull(StdSchedulerFactory.getDefaultScheduler().getJobDetail("MailSender", "DEFAULT"));
		} finally {
			// contextDestroyed runs in finally, so it is undone even when the job is missing.
			listener.contextDestroyed(null);
		}
	}
}
