/*
 * Runs SessionControlFilter with web.xml's init params on mock requests and reports whether each
 * request passed or where it was redirected. Sessions are signed in through LoginActionTest.login,
 * so they hold a real empid and authlist.
 */
package com.talvador.web.filter;

import static com.talvador.web.struts.action.LoginActionTest.login;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.springframework.mock.web.*;

/** SessionControlFilter with the init params of web.xml. */
public class SessionControlFilterTest {
	/** Answers "chain" when the request went on, else the redirect. */
	private static String get(MockHttpSession s, String path) throws Exception {
		SessionControlFilter f = new SessionControlFilter();
		MockFilterConfig c = new MockFilterConfig();
		c.addInitParameter("SessionKey", "empid");
		c.addInitParameter("OtherPage", "/login.jsp");
		c.addInitParameter("ExceptionPages", "login.jsp;login.do;autherror.jsp");
		f.init(c);
		MockHttpServletRequest q = new MockHttpServletRequest("GET", "/talvador" + path);
		q.setContextPath("/talvador");
		// The context path and servlet path are set separately, so "/employeefile.do" is the
		// servlet path under "/talvador".
		q.setServletPath(path);
		q.setSession(s);
		MockHttpServletResponse r = new MockHttpServletResponse();
		MockFilterChain chain = new MockFilterChain();
		f.doFilter(q, r, chain);
		// MockFilterChain records a request only if the filter passed it on.
		return chain.getRequest() != null ? "chain" : r.getRedirectedUrl();
	}

	@Test
	public void withoutSignInOnlyExceptionPagesPass() throws Exception {
		MockHttpSession s = new MockHttpSession();
		// Without empid in the session, only the exception pages get through.
		assertEquals("/talvador/login.jsp", get(s, "/employeefile.do"));
		assertEquals("chain", get(s, "/login.jsp"));
	}

	@Test
	public void signedInUserReachesHisGroupsPagesUntilSignedInElsewhere() throws Exception {
		MockHttpSession first = new MockHttpSession(), second = new MockHttpSession();
		login(first, "hr", "hr123");
		assertEquals("chain", get(first, "/employeefile.do"));
		// A signed-in user asking for a page outside authlist goes to autherror.jsp.
		assertEquals("/talvador/autherror.jsp", get(first, "/empcheck.jsp"));
		// The same user signs in again in another session, after which the first session is sent
		// back to login.
		login(second, "hr", "hr123");
		assertEquals("/talvador/login.jsp", get(first, "/employeefile.do"));
		assertEquals("chain", get(second, "/employeefile.do"));
	}
}
