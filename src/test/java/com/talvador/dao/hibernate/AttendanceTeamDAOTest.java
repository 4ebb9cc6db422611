/*
 * Checks an AttendanceTeamDAO lookup and closes its session after each test.
 */
package com.talvador.dao.hibernate;

import com.talvador.domain.AttendanceTeam;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class AttendanceTeamDAOTest {

	private AttendanceTeamDAO teamdao = null;
	@Before
	public void setUp() throws Exception {
		teamdao = new AttendanceTeamDAO();
	}

    @Test
	public void testFindById() {
        // Expects that no team with id 10 exists.
        AttendanceTeam team = teamdao.findById(10);
        Assert.assertNull(team);
    }

    @After
	public void tearDown() {
		// Closes the session the DAO used.
		teamdao.getSession().close();
	}

}
