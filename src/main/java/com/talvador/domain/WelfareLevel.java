/*
 * Welfare grade whose single field, levelId, can be set but never read.
 */
package com.talvador.domain;

/**
 * 福利等级
 */
public class WelfareLevel {
	private Integer levelId;

	public void setLevelId(Integer levelId) {
		this.levelId = levelId;
	}
}
