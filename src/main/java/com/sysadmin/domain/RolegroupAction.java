/*
 * Permission row tying a role group, role and system to one action URL, queried through
 * RolegroupActionDAO.
 */
package com.sysadmin.domain;

/**
 * 角色组在某系统中的角色及可访问的地址
 */
public class RolegroupAction {
	private Integer id;
	private Integer rolegroupId;
	private Integer roleId;
	private Integer systemId;
	private String actionUrl;

	public Integer getRolegroupId() {
		return rolegroupId;
	}

	public String getActionUrl() {
		return actionUrl;
	}
}
