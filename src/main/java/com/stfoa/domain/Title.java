/*
 * Title entity with an id and a name, referenced from Employee.
 */
package com.stfoa.domain;

/**
 * 职务
 */
public class Title {
	private Integer titleId;
	private String titleName;

	public Integer getTitleId() {
		return titleId;
	}

	public String getTitleName() {
		return titleName;
	}
}
