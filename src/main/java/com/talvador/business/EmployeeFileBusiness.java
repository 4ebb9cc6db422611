/*
 * Creates and updates employee records together with their employee file from request parameters,
 * writing a plain-text result to the response. Both flows first run check, which tests number
 * formats and then asks the database whether the id number, employee code or employee number is
 * taken, returning the first failure message. Creation attaches the department's sellCorp and the
 * session's sequenceValue as id; update snapshots both entities before copying the form into them
 * and logs each property whose value changed. Any RuntimeException, such as a bad number or date
 * parameter, becomes the text "error".
 */
package com.talvador.business;

import com.talvador.dao.hibernate.EmployeeFileDAO;
import com.talvador.domain.EmployeeFile;
import com.talvador.domain.ObjChangeLog;
import com.stfoa.common.util.ValidateUtil;
import com.stfoa.dao.hibernate.DepartmentDAO;
import com.stfoa.dao.hibernate.EmployeeDAO;
import com.stfoa.domain.Duty;
import com.stfoa.domain.EmpCategory;
import com.stfoa.domain.Employee;
import com.stfoa.domain.Title;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.ObjectUtils;
import org.hibernate.EntityMode;
import org.hibernate.Session;
import org.hibernate.engine.ForeignKeys;
import org.hibernate.engine.SessionImplementor;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.type.EntityType;
import org.hibernate.type.Type;

/**
 * 雇员档案业务: 新建、修改基本信息, 及各业务共用的校验与表单取值
 */
public class EmployeeFileBusiness {
	/**
	 * Request and response of the single call this object serves; subclasses read and write them
	 * directly.
	 */
	protected HttpServletRequest request;
	protected HttpServletResponse response;

	public EmployeeFileBusiness(HttpServletRequest request,
			HttpServletResponse response) {
		this.request = request;
		this.response = response;
	}

	/**
	 * 以UTF-8文本返回结果
	 */
	protected void renderText(String text) {
		// The content type is set before getWriter so the writer uses UTF-8.
		response.setContentType("text/plain;charset=UTF-8");
		try {
			response.getWriter().write(text);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 身份证号码是否可用: 除empId本人及userType为0的系统用户外无人使用
	 */
	protected boolean checkIdNo(String idNo, Integer empId) {
		// Excludes the employee's own row so an unchanged id number passes an update; rows with a
		// null userType are not counted either, since <> against null is not true in SQL.
		return new EmployeeDAO().queryCountByHQL(
				"select count(*) from com.stfoa.domain.Employee where idNo=? and empId<>? and userType<>0",
				idNo, empId) == 0;
	}

	/**
	 * 员工序号是否未被其他员工使用
	 */
	protected boolean checkEmpCode(String empCode, Integer empId) {
		return new EmployeeDAO().queryCountByHQL(
				"select count(*) from com.stfoa.domain.Employee where empCode=? and empId<>?",
				empCode, empId) == 0;
	}

	/**
	 * 员工工号是否未被其他雇员档案使用
	 */
	protected boolean checkEmpNo(String empNo, Integer empFileId) {
		// Compares against file ids, so callers pass the file's id, not the employee's.
		return new EmployeeDAO().queryCountByHQL(
				"select count(*) from com.talvador.domain.EmployeeFile where empNo=? and id<>?",
				empNo, empFileId) == 0;
	}

	/**
	 * 页面上员工的基本信息赋给employee
	 */
	protected Employee getEmployee(Employee employee, String type) {
		Session session = new EmployeeDAO().getSession();
		employee.setEmpName(request.getParameter("empName"));
		employee.setEmpCode(request.getParameter("empCode"));
		employee.setIdNo(request.getParameter("idNo"));
		employee.setEmail(request.getParameter("email"));
		// java.sql.Date.valueOf accepts only yyyy-mm-dd text and throws IllegalArgumentException
		// otherwise, which save and update report as "error".
		employee.setBirthday(java.sql.Date.valueOf(request.getParameter("birthday")));
		employee.setInductionDate(java.sql.Date.valueOf(request.getParameter("inductionDate")));
		// The department is fetched for real because save then reads its sellCorp; duty, title and
		// category come from load, which can return proxies without querying.
		employee.setOaTblDepartment(new DepartmentDAO().findById(
				Integer.valueOf(request.getParameter("deptId"))));
		employee.setOaTblDuty((Duty) session.load(Duty.class,
				Integer.valueOf(request.getParameter("dutyId"))));
		employee.setOaTblTitle((Title) session.load(Title.class,
				Integer.valueOf(request.getParameter("titleId"))));
		employee.setEmpCategory((EmpCategory) session.load(EmpCategory.class,
				Integer.valueOf(request.getParameter("empCategoryId"))));
		return employee;
	}

	/**
	 * 页面上档案的信息赋给employeefile
	 */
	protected EmployeeFile getEmployeeFile(EmployeeFile employeefile) {
		employeefile.setEmpNo(request.getParameter("empNo"));
		employeefile.setEducation(Integer.valueOf(request.getParameter("education")));
		return employeefile;
	}

	/**
	 * 校验员工序号、工号及身份证号码, 不通过时返回提示
	 */
	private String check(Integer empId, Integer empFileId) {
		// Format checks come first so the uniqueness queries only see digit strings; the first
		// failure wins, so a bad empCode returns its message even if empNo is also bad.
		if (!ValidateUtil.isNumeric(request.getParameter("empCode"))) {
			return "员工序号应该输入数字！";
		}
		if (!ValidateUtil.isNumeric(request.getParameter("empNo"))) {
			return "员工工号应该输入数字！";
		}
		if (!checkIdNo(request.getParameter("idNo"), empId)) {
			return "error002";
		}
		if (!checkEmpCode(request.getParameter("empCode"), empId)) {
			return "error004";
		}
		if (!checkEmpNo(request.getParameter("empNo"), empFileId)) {
			return "error006";
		}
		return null;
	}

	/**
	 * 新建雇员档案(不经审批), 并把以会话sequenceValue暂存的明细记录移到新档案
	 */
	public void save() {
		try {
			// Passing 0 as both ids excludes no existing row unless one has id 0, so any match
			// counts as a clash.
			String error = check(0, 0);
			if (error != null) {
				renderText(error);
				return;
			}
			Employee employee = getEmployee(new Employee(), "new");
			employee.setUserType((short) 4);
			employee.setEmpStatus((short) 0);
			// The number detail records were tagged with by EmpFilesBusiness.sequenceValue; null
			// if the session holds no such attribute.
			employee.setEmpId((Integer) request.getSession().getAttribute("sequenceValue"));
			EmployeeFile employeefile = getEmployeeFile(new EmployeeFile());
			// Throws NullPointerException, reported as "error", when deptId names no department.
			employeefile.setSellCorp(employee.getOaTblDepartment().getSellCorp());
			new EmployeeFileDAO().save(employee, employeefile);
			renderText("success");
		} catch (RuntimeException e) {
			renderText("error");
			e.printStackTrace();
		}
	}

	/**
	 * 修改员工基本信息, 每个改变了的字段记一条修改日志
	 */
	public void update() {
		try {
			Integer empId = Integer.valueOf(request.getParameter("empId"));
			EmployeeFileDAO empfiledao = new EmployeeFileDAO();
			Employee employee = new EmployeeDAO().findById(empId);
			EmployeeFile employeefile = empfiledao.findByEmpId(empId);
			// The file's own id is excluded from the employee number check.
			String error = check(empId, employeefile.getId());
			if (error != null) {
				renderText(error);
				return;
			}
			Session session = empfiledao.getSession();
			// Snapshots must be taken before getEmployee and getEmployeeFile, which change these
			// same objects in place; taken after, old and new maps would match and nothing would
			// be logged.
			Map<String, String> oldEmp = describe(session, employee);
			Map<String, String> oldFile = describe(session, employeefile);
			getEmployee(employee, "update");
			getEmployeeFile(employeefile);
			List<ObjChangeLog> loglist = new ArrayList<ObjChangeLog>();
			// The editor's id from the session; all logs of one update share it and one timestamp.
			Integer selfId = (Integer) request.getSession().getAttribute("empid");
			Date now = new Date();
			addChangeLogs(loglist, oldEmp, describe(session, employee), empId, selfId, now);
			addChangeLogs(loglist, oldFile, describe(session, employeefile), empId, selfId, now);
			empfiledao.update(employee, employeefile, loglist);
			renderText("success");
		} catch (RuntimeException e) {
			renderText("error");
			e.printStackTrace();
		}
	}

	/**
	 * 实体各属性的值, 关联对象取其编号
	 */
	private Map<String, String> describe(Session session, Object entity) {
		// Values come from Hibernate metadata in the mapped property order, which the
		// LinkedHashMap keeps so logs follow that order.
		ClassMetadata meta = session.getSessionFactory().getClassMetadata(entity.getClass());
		String[] names = meta.getPropertyNames();
		Type[] types = meta.getPropertyTypes();
		Object[] values = meta.getPropertyValues(entity, EntityMode.POJO);
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (int i = 0; i < names.length; i++) {
			Object value = values[i];
			// Associations are reduced to their ids, so a changed department reads as, for
			// example, "3" to "5" instead of two object strings.
			if (value != null && types[i].isEntityType()) {
				value = ForeignKeys.getEntityIdentifierIfNotUnsaved(
						((EntityType) types[i]).getAssociatedEntityName(), value,
						(SessionImplementor) session);
			}
			map.put(names[i], value == null ? null : value.toString());
		}
		return map;
	}

	private void addChangeLogs(List<ObjChangeLog> loglist, Map<String, String> oldValues,
			Map<String, String> newValues, Integer empId, Integer selfId, Date now) {
		// ObjectUtils.equals treats two nulls as equal, so a field staying empty logs nothing.
		// Example: empName going from "A" to "B" adds one log (empId, "empName", "A", "B", selfId,
		// now).
		for (Map.Entry<String, String> entry : newValues.entrySet()) {
			String oldValue = oldValues.get(entry.getKey());
			if (!ObjectUtils.equals(oldValue, entry.getValue())) {
				loglist.add(new ObjChangeLog(empId, entry.getKey(), oldValue,
						entry.getValue(), selfId, now));
			}
		}
	}
}
