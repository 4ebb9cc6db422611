/*
 * Role group entity holding just its id, which employees and permission rows refer to.
 */
package com.sysadmin.domain;

/**
 * 角色组
 */
public class RoleGroup {
	private Integer rolegroupId;

	public Integer getRolegroupId() {
		return rolegroupId;
	}

	public void setRolegroupId(Integer rolegroupId) {
		this.rolegroupId = rolegroupId;
	}
}
