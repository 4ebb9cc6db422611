/*
 * Loads sysconf.properties once from the classpath root into a singleton created at class
 * initialization, and hands out the mail settings it holds.
 */
package com.stfoa.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 读取sysconf.properties中的邮件发送设置
 */
public class SysConfUtil {
	private static final SysConfUtil instance = new SysConfUtil();
	private final Properties props = new Properties();

	private SysConfUtil() {
		try {
			InputStream in = SysConfUtil.class.getResourceAsStream("/sysconf.properties");
			props.load(in);
			in.close();
		} catch (IOException e) {
			// Because this runs during static initialization, the wrapped exception reaches
			// callers as ExceptionInInitializerError on first use of the class.
			throw new IllegalStateException(e);
		}
	}

	public static SysConfUtil getInstance() {
		return instance;
	}

	/** 发送间隔(分钟) */
	public int getMailSendInterval() {
		// Throws NumberFormatException when mail.interval is missing or not an integer.
		return Integer.parseInt(props.getProperty("mail.interval"));
	}

	public String getMailHost() {
		// Like the other getters, returns null when the key is absent from the file.
		return props.getProperty("mail.host");
	}

	public String getMailPort() {
		return props.getProperty("mail.port");
	}

	public String getMailFrom() {
		return props.getProperty("mail.from");
	}
}
