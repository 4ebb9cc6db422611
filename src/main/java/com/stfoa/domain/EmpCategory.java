/*
 * Employee category entity with an id and a name, referenced from Employee.
 */
package com.stfoa.domain;

/**
 * 员工类别
 */
public class EmpCategory {
	private Integer empCategoryId;
	private String empCategoryName;

	public Integer getEmpCategoryId() {
		return empCategoryId;
	}

	public String getEmpCategoryName() {
		return empCategoryName;
	}
}
