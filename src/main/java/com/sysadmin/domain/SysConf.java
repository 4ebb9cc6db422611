/*
 * System setting entity exposing a single stored value.
 */
package com.sysadmin.domain;

/**
 * 系统设置
 */
public class SysConf {
	private Integer confId;
	private String confValue;

	public String getConfValue() {
		return confValue;
	}
}
