/*
 * Wraps every request that passes through it: it sets UTF-8 decoding, runs the rest of the chain,
 * then closes the Hibernate session.
 */
package com.talvador.web.filter;

import com.talvador.dao.hibernate.BaseHibernateDAO;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * 请求以UTF-8解码, 请求结束时关闭其Hibernate Session
 */
public class HibernateSessionFilter implements Filter {

	public void init(FilterConfig config) {
	}

	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {
		// This has to happen before anything reads a parameter, or the parameters are decoded with
		// the container's default charset.
		request.setCharacterEncoding("UTF-8");
		try {
			chain.doFilter(request, response);
		} finally {
			BaseHibernateDAO.closeSession();
		}
	}

	public void destroy() {
	}
}
