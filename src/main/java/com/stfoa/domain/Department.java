/*
 * Department entity; deptId and parentId form the tree JDBCUtil walks, and its sellCorp is copied
 * onto new employee files.
 */
package com.stfoa.domain;

import com.sysadmin.domain.SellCorp;

/**
 * 部门
 */
public class Department {
	private Integer deptId;
	private String deptName;
	private String deptCode;
	private Integer parentId;
	private Short useStatus;
	private SellCorp sellCorp;

	public Integer getDeptId() {
		return deptId;
	}

	public String getDeptName() {
		return deptName;
	}

	public SellCorp getSellCorp() {
		return sellCorp;
	}
}
