package com.stfoa.common.util;

/**
 * 校验工具
 */
public class ValidateUtil {
	/** 非空且全部为数字 */
	public static boolean isNumeric(String value) {
		// matches needs the whole string to be digits, so "", "-1" and "1a" all fail.
		return value != null && value.matches("\\d+");
	}
}
