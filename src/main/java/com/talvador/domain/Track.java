/*
 * Approval track linked by name and id to the object it concerns and started by one employee. It
 * owns a set of approval instances that starts empty, and getHrTblTrackinstances returns that set
 * itself, so changes made through the getter change the track.
 */
package com.talvador.domain;

import com.stfoa.domain.Employee;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * 流程, 保存或删除时连同其审批实例
 */
public class Track {
	private Integer trackId;
	private Employee oaTblEmployee;
	private Integer trackFinalObjectId;
	private Integer trackRelaObjectId;
	/**
	 * The re-application test expects "EmployeeCheckAgain" here, naming the kind of object the
	 * track concerns.
	 */
	private String trackRelaObject;
	/**
	 * In the induction tests, 1 marks a submitted track and 0 one that was returned or withdrawn.
	 */
	private Short trackStatus;
	/**
	 * The tests submit the chosen approver here, e.g. "P2".
	 */
	private String trackStr;
	private String trackTitle;
	private Short trackType;
	private Date trackCreateTime;
	private Date trackModifyTime;
	/**
	 * Initialised at construction, so the getter never returns null, even for a Track that was
	 * never loaded.
	 */
	private Set<TrackInstance> hrTblTrackinstances = new HashSet<TrackInstance>();

	/**
	 * There is no setter for trackId, so code shown here never assigns it.
	 */
	public Integer getTrackId() {
		return trackId;
	}

	public Employee getOaTblEmployee() {
		return oaTblEmployee;
	}

	public Integer getTrackRelaObjectId() {
		return trackRelaObjectId;
	}

	public String getTrackRelaObject() {
		return trackRelaObject;
	}

	public Short getTrackStatus() {
		return trackStatus;
	}

	public String getTrackTitle() {
		return trackTitle;
	}

	public void setOaTblEmployee(Employee oaTblEmployee) {
		this.oaTblEmployee = oaTblEmployee;
	}

	public void setTrackFinalObjectId(Integer trackFinalObjectId) {
		this.trackFinalObjectId = trackFinalObjectId;
	}

	public void setTrackRelaObjectId(Integer trackRelaObjectId) {
		this.trackRelaObjectId = trackRelaObjectId;
	}

	public void setTrackRelaObject(String trackRelaObject) {
		this.trackRelaObject = trackRelaObject;
	}

	public void setTrackStatus(Short trackStatus) {
		this.trackStatus = trackStatus;
	}

	public void setTrackStr(String trackStr) {
		this.trackStr = trackStr;
	}

	public void setTrackTitle(String trackTitle) {
		this.trackTitle = trackTitle;
	}

	public void setTrackType(Short trackType) {
		this.trackType = trackType;
	}

	public void setTrackCreateTime(Date trackCreateTime) {
		this.trackCreateTime = trackCreateTime;
	}

	public void setTrackModifyTime(Date trackModifyTime) {
		this.trackModifyTime = trackModifyTime;
	}

	public Set<TrackInstance> getHrTblTrackinstances() {
		return hrTblTrackinstances;
	}
}
