/*
 * Attendance team entity holding only its id.
 */
package com.talvador.domain;

/**
 * 考勤班组
 */
public class AttendanceTeam {
	private Integer teamId;
}
