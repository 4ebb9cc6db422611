/*
 * Signs in through LoginAction on fresh mock sessions as the user hr with password hr123, and
 * checks the session contents and the redirect.
 */
package com.talvador.web.struts.action;

import static org.junit.Assert.*;

import com.talvador.ActionTestSupport;
import java.util.List;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/** Signing in through LoginAction. */
public class LoginActionTest extends ActionTestSupport {
	/** Signs in on session s and answers the redirect. */
	public static String login(MockHttpSession s, String id, String pw) throws Exception {
		// Returns the redirect the action sent; SessionControlFilterTest uses this to sign in.
		return run(s, new LoginAction(), "loginId", id, "password", pw).getRedirectedUrl();
	}

	@Test
	public void rightPasswordSignsIn() throws Exception {
		MockHttpSession s = new MockHttpSession();
		assertEquals("/talvador/empinducate.jsp", login(s, "hr", "hr123"));
		// The hr user has empId 1.
		assertEquals(1, s.getAttribute("empid"));
		assertEquals(value("select empName from oa_tbl_employee where empId=1"), s.getAttribute("empname"));
		// authlist entries include the context path.
		assertTrue(((List<?>) s.getAttribute("authlist")).contains("/talvador/employeefile.do"));
	}

	@Test
	public void wrongPasswordOrEmptyLoginIdIsRefused() throws Exception {
		// Both a wrong password and an empty loginId lead to the error page, and empid is never
		// set.
		for (String[] p : new String[][] { { "hr", "bad" }, { "", "" } }) {
			MockHttpSession s = new MockHttpSession();
			assertEquals("/talvador/login.jsp?error=1", login(s, p[0], p[1]));
			assertNull(s.getAttribute("empid"));
		}
	}
}
