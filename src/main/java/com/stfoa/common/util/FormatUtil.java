/*
 * Formats a date with a caller-given pattern, turning null into an empty string.
 */
package com.stfoa.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 格式化工具
 */
public class FormatUtil {
	/** 按pattern格式化日期, null时返回空串 */
	public static String formatDate(String pattern, Date date) {
		// A new SimpleDateFormat per call avoids sharing that non-thread-safe class between
		// threads.
		return date == null ? "" : new SimpleDateFormat(pattern).format(date);
	}
}
