package com.talvador;

import com.talvador.dao.hibernate.BaseHibernateDAO;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;

import org.apache.struts.action.Action;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

/**
 * Runs actions as a request would, in the session of the seeded HR user (empid 1),
 * and reads or writes the test database directly.
 */
public abstract class ActionTestSupport {
	protected MockHttpSession session = signedIn(1);

	protected static MockHttpSession signedIn(int empId) {
		MockHttpSession session = new MockHttpSession();
		session.setAttribute("empid", empId);
		session.setAttribute("authlist", Arrays.asList("/talvador/"));
		return session;
	}

	/** Runs the action on params (name, value, ...) and answers the text it wrote. */
	protected String call(Action action, String... params) throws Exception {
		return run(session, action, params).getContentAsString();
	}

	/** Runs the action in session as a request with params would, closing its Hibernate session. */
	protected static MockHttpServletResponse run(MockHttpSession session, Action action, String... params)
			throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/talvador/x.do");
		request.setContextPath("/talvador");
		request.setSession(session);
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		MockHttpServletResponse response = new MockHttpServletResponse();
		try {
			action.execute(null, null, request, response);
		} finally {
			BaseHibernateDAO.closeSession();
		}
		return response;
	}

	protected static Connection connect() throws SQLException {
		return DriverManager.getConnection("jdbc:mariadb://localhost:3306/talvador", "talvador", "talvador");
	}

	/** Runs an update and answers the generated key, if any. */
	protected static int sql(String sql) throws SQLException {
		try (Connection conn = connect(); Statement stm = conn.createStatement()) {
			stm.executeUpdate(sql, Statement.RETURN_GENERATED_KEYS);
			ResultSet keys = stm.getGeneratedKeys();
			return keys.next() ? keys.getInt(1) : 0;
		}
	}

	/** The first column of the first row, or null. */
	protected static Object value(String sql) throws SQLException {
		try (Connection conn = connect(); Statement stm = conn.createStatement();
				ResultSet rs = stm.executeQuery(sql)) {
			return rs.next() ? rs.getObject(1) : null;
		}
	}
}
