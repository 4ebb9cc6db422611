/*
 * Salary grade whose id can only be set and whose name can only be read.
 */
package com.talvador.domain;

/**
 * 工资等级
 */
public class SalaryLevel {
	private Integer levelId;
	private String levelName;

	public String getLevelName() {
		return levelName;
	}

	public void setLevelId(Integer levelId) {
		this.levelId = levelId;
	}
}
