/*
 * One approver's step on a Track. It points back to its track and to the approving employee, and
 * it records the step's number, statuses, opinion and time. Only the track and the employee can be
 * read back.
 */
package com.talvador.domain;

import com.stfoa.domain.Employee;
import java.util.Date;

/**
 * 流程审批实例
 */
public class TrackInstance {
	private Integer instanceId;
	private Track hrTblTrack;
	private Employee oaTblEmployee;
	private Short archiveStatus;
	private Integer instanceNo;
	/**
	 * In the induction tests, 0 is a pending step, 4 an approved one, 5 a returned one and 12 a
	 * withdrawn one.
	 */
	private Short instanceStatus;
	private String opinion;
	private Short opinionStatus;
	private Date instanceModifyTime;

	public Track getHrTblTrack() {
		return hrTblTrack;
	}

	public Employee getOaTblEmployee() {
		return oaTblEmployee;
	}

	public void setHrTblTrack(Track hrTblTrack) {
		this.hrTblTrack = hrTblTrack;
	}

	public void setOaTblEmployee(Employee oaTblEmployee) {
		this.oaTblEmployee = oaTblEmployee;
	}

	public void setArchiveStatus(Short archiveStatus) {
		this.archiveStatus = archiveStatus;
	}

	public void setInstanceNo(Integer instanceNo) {
		this.instanceNo = instanceNo;
	}

	public void setInstanceStatus(Short instanceStatus) {
		this.instanceStatus = instanceStatus;
	}

	public void setOpinion(String opinion) {
		this.opinion = opinion;
	}

	public void setOpinionStatus(Short opinionStatus) {
		this.opinionStatus = opinionStatus;
	}

	public void setInstanceModifyTime(Date instanceModifyTime) {
		this.instanceModifyTime = instanceModifyTime;
	}
}
