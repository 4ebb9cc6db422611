/*
 * Employee entity filled from the employee file form and read by the mail task and the uniqueness
 * checks.
 */
package com.stfoa.domain;

import com.sysadmin.domain.RoleGroup;
import com.talvador.domain.SalaryLevel;
import java.util.Date;

/**
 * 员工
 */
public class Employee {
	/**
	 * On creation set from the session's sequenceValue, the number that detail records were saved
	 * under.
	 */
	private Integer empId;
	private String empName;
	/**
	 * Must be all digits and unused by any other employee (checkEmpCode).
	 */
	private String empCode;
	/**
	 * May be shared only with rows whose userType is 0 or with the employee itself (checkIdNo).
	 */
	private String idNo;
	private String loginId;
	private String password;
	private String authorizeKey;
	/**
	 * EmployeeDAO.findByRolegroupId matches on this association's rolegroupId.
	 */
	private RoleGroup roleGroup;
	/**
	 * Employees created by EmployeeFileBusiness.save get 4; rows with 0 are ignored by the id
	 * number check.
	 */
	private Short userType;
	/**
	 * Set to 0 when EmployeeFileBusiness.save creates the employee.
	 */
	private Short empStatus;
	private Short useStatus;
	private Short salaryFlag;
	private SalaryLevel salaryLevel;
	/**
	 * Fetched with get rather than as a proxy, and its sellCorp becomes the new employee file's
	 * sellCorp.
	 */
	private Department oaTblDepartment;
	private Duty oaTblDuty;
	private Title oaTblTitle;
	private EmpCategory empCategory;
	private Date birthday;
	private Date inductionDate;
	private Date separationDate;
	/**
	 * MailSenderTask skips receivers whose email is null or empty, leaving their tips unsent.
	 */
	private String email;

	public Integer getEmpId() {
		return empId;
	}

	public String getEmpName() {
		return empName;
	}

	public String getEmpCode() {
		return empCode;
	}

	public String getIdNo() {
		return idNo;
	}

	public RoleGroup getRoleGroup() {
		return roleGroup;
	}

	public Short getUserType() {
		return userType;
	}

	public SalaryLevel getSalaryLevel() {
		return salaryLevel;
	}

	public Department getOaTblDepartment() {
		return oaTblDepartment;
	}

	public Duty getOaTblDuty() {
		return oaTblDuty;
	}

	public Title getOaTblTitle() {
		return oaTblTitle;
	}

	public EmpCategory getEmpCategory() {
		return empCategory;
	}

	public Date getSeparationDate() {
		return separationDate;
	}

	public String getEmail() {
		return email;
	}

	public void setEmpId(Integer empId) {
		this.empId = empId;
	}

	public void setEmpName(String empName) {
		this.empName = empName;
	}

	public void setEmpCode(String empCode) {
		this.empCode = empCode;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setAuthorizeKey(String authorizeKey) {
		this.authorizeKey = authorizeKey;
	}

	public void setRoleGroup(RoleGroup roleGroup) {
		this.roleGroup = roleGroup;
	}

	public void setUserType(Short userType) {
		this.userType = userType;
	}

	public void setEmpStatus(Short empStatus) {
		this.empStatus = empStatus;
	}

	public void setUseStatus(Short useStatus) {
		this.useStatus = useStatus;
	}

	public void setSalaryFlag(Short salaryFlag) {
		this.salaryFlag = salaryFlag;
	}

	public void setSalaryLevel(SalaryLevel salaryLevel) {
		this.salaryLevel = salaryLevel;
	}

	public void setOaTblDepartment(Department oaTblDepartment) {
		this.oaTblDepartment = oaTblDepartment;
	}

	public void setOaTblDuty(Duty oaTblDuty) {
		this.oaTblDuty = oaTblDuty;
	}

	public void setOaTblTitle(Title oaTblTitle) {
		this.oaTblTitle = oaTblTitle;
	}

	public void setEmpCategory(EmpCategory empCategory) {
		this.empCategory = empCategory;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public void setInductionDate(Date inductionDate) {
		this.inductionDate = inductionDate;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
