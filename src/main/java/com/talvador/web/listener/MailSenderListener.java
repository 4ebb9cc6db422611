/*
 * Starts a Quartz scheduler when the web application starts and registers MailSenderTask on a
 * trigger that repeats every N minutes, where N is SysConfUtil's mail send interval, beginning
 * immediately. On shutdown the default scheduler is stopped.
 */
package com.talvador.web.listener;

import com.stfoa.common.task.MailSenderTask;
import com.stfoa.common.util.SysConfUtil;

import java.util.Date;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.quartz.JobDetail;
import org.quartz.SchedulerException;
import org.quartz.Trigger;
import org.quartz.TriggerUtils;
import org.quartz.impl.StdSchedulerFactory;

/**
 * 发送邮件 监听器
 */
public class MailSenderListener implements ServletContextListener {
    private StdSchedulerFactory factory = null;




    public void contextDestroyed(ServletContextEvent sce) {
        try {
            StdSchedulerFactory.getDefaultScheduler()
                               .shutdown();
        } catch (SchedulerException ex) {
            ex.printStackTrace();
        }
    }


    public void contextInitialized(ServletContextEvent sce) {


        try {

            factory = new StdSchedulerFactory();

            // The scheduler is started before the job is added, and the trigger's start time is
            // now, so the first run follows right away.
            factory.getScheduler()
                   .start();

            JobDetail jobDetail = new JobDetail("MailSender", "DEFAULT", MailSenderTask.class);

            Trigger trigger = TriggerUtils.makeMinutelyTrigger(SysConfUtil.getInstance().getMailSendInterval());
            trigger.setName("sendmail");
            trigger.setStartTime(new Date());

            factory.getScheduler()
                   .scheduleJob(jobDetail, trigger);

        } catch (Exception ex) {
            // Any failure is only logged to the console, so the application still starts, but mail
            // is not sent.
            ex.printStackTrace();
        }

    }

}
