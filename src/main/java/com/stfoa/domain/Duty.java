/*
 * Duty entity exposing its id and name; EmployeeFileBusiness attaches one to an employee by id.
 */
package com.stfoa.domain;

/**
 * 岗位
 */
public class Duty {
	private Integer dutyId;
	private String dutyName;
	private String dutyCode;
	private Integer parentId;
	private Short useStatus;
	private Integer empNum;

	public Integer getDutyId() {
		return dutyId;
	}

	public String getDutyName() {
		return dutyName;
	}
}
