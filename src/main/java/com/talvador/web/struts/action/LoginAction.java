/*
 * Checks loginId and password against the employee table. On a match it fills the session and
 * redirects to the induction page; otherwise it redirects to login.jsp?error=1. It builds authlist
 * from the URLs stored for the employee's role group, then registers the employee with the
 * online-user manager.
 */
package com.talvador.web.struts.action;

import com.stfoa.common.onlineuser.OnlineUserManager;
import com.stfoa.dao.hibernate.EmployeeDAO;
import com.stfoa.domain.Employee;
import com.sysadmin.dao.hibernate.RolegroupActionDAO;
import com.sysadmin.domain.RolegroupAction;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 登录: 会话中记下员工编号、姓名及其角色组可访问的地址
 */
public class LoginAction extends Action {
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws IOException {
		String loginId = request.getParameter("loginId");
		// An empty or null loginId skips the query and is treated like a wrong password. The
		// password is matched inside the query itself.
		List emplist = StringUtils.isEmpty(loginId) ? new ArrayList() : new EmployeeDAO().queryByHQL(
				"from com.stfoa.domain.Employee where loginId=? and password=?",
				loginId, request.getParameter("password"));
		if (emplist.isEmpty()) {
			response.sendRedirect(request.getContextPath() + "/login.jsp?error=1");
			return null;
		}
		// If several rows match, only the first is used.
		Employee emp = (Employee) emplist.get(0);
		List<String> authlist = new ArrayList<String>();
		for (Object element : new RolegroupActionDAO().findByRolegroupId(emp.getRoleGroup().getRolegroupId())) {
			// Each URL is prefixed with the context path; the test expects "/talvador" +
			// "/employeefile.do".
			authlist.add(request.getContextPath() + ((RolegroupAction) element).getActionUrl());
		}
		HttpSession session = request.getSession();
		session.setAttribute("empid", emp.getEmpId());
		session.setAttribute("empname", emp.getEmpName());
		session.setAttribute("authlist", authlist);
		// The registration is keyed by the employee id as a string. The filter test shows that a
		// later sign-in of the same user sends the earlier session back to login.
		OnlineUserManager.getInstance().addUser(request, emp.getEmpId().toString());
		response.sendRedirect(request.getContextPath() + "/empinducate.jsp");
		// Both outcomes redirect themselves and return null, so Struts forwards no further.
		return null;
	}
}
