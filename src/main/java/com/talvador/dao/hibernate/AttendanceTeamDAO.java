/*
 * Loads an attendance team by id through the thread's shared session, or null if absent.
 */
package com.talvador.dao.hibernate;

import com.talvador.domain.AttendanceTeam;

/**
 * 考勤班组DAO
 */
public class AttendanceTeamDAO extends BaseHibernateDAO {
	public AttendanceTeam findById(Integer id) {
		return (AttendanceTeam) getSession().get(AttendanceTeam.class, id);
	}
}
