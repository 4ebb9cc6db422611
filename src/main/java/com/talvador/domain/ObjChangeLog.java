/*
 * Holds one field change of one object, keyed by that object's id. Values enter only through the
 * constructor, and nothing here reads them back.
 */
package com.talvador.domain;

import java.util.Date;

/**
 * 对象修改日志: 谁在何时把哪个字段从旧值改为新值
 */
public class ObjChangeLog {
	private Integer logId;
	private Integer objId;
	private String fieldName;
	private String oldValue;
	private String newValue;
	private Integer changeEmpId;
	private Date changeTime;

	public ObjChangeLog() {
	}

	/**
	 * Each argument goes into the field of the same name; logId is left null by this constructor.
	 */
	public ObjChangeLog(Integer objId, String fieldName, String oldValue,
			String newValue, Integer changeEmpId, Date changeTime) {
		this.objId = objId;
		this.fieldName = fieldName;
		this.oldValue = oldValue;
		this.newValue = newValue;
		this.changeEmpId = changeEmpId;
		this.changeTime = changeTime;
	}
}
