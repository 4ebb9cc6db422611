/*
 * Employee file entity holding the HR data linked to one employee, such as employee number,
 * education, sellCorp and payroll fields.
 */
package com.talvador.domain;

import com.stfoa.domain.Employee;
import com.sysadmin.domain.SellCorp;
import java.util.Date;

/**
 * 雇员档案
 */
public class EmployeeFile {
	/**
	 * Excluded by checkEmpNo so a file keeps its own employee number on update.
	 */
	private Integer id;
	private Employee oaTblEmployee;
	/**
	 * Must be all digits and not used by any other file.
	 */
	private String empNo;
	/**
	 * Read from the education parameter with Integer.valueOf, so a missing or non-numeric value
	 * fails the request.
	 */
	private Integer education;
	private Integer insureFeeType;
	private Short welfareFlag;
	private WelfareLevel welfareLevel;
	private Double prepayBalance;
	/**
	 * On creation copied from the employee's department.
	 */
	private SellCorp sellCorp;
	private String houseFundNo;
	private String healthInsureNo;
	private Short payType;
	private Integer bankId;
	private String bankAccount;
	private Integer taxrateId;
	private Date planFormalDate;
	private Date realFormalDate;
	private Integer probationCategoryId;
	private Short formalStatus;
	private Short separationProcessStatus;

	public Integer getId() {
		return id;
	}

	public Employee getOaTblEmployee() {
		return oaTblEmployee;
	}

	public String getEmpNo() {
		return empNo;
	}

	public Date getPlanFormalDate() {
		return planFormalDate;
	}

	public void setOaTblEmployee(Employee oaTblEmployee) {
		this.oaTblEmployee = oaTblEmployee;
	}

	public void setEmpNo(String empNo) {
		this.empNo = empNo;
	}

	public void setEducation(Integer education) {
		this.education = education;
	}

	public void setInsureFeeType(Integer insureFeeType) {
		this.insureFeeType = insureFeeType;
	}

	public void setWelfareFlag(Short welfareFlag) {
		this.welfareFlag = welfareFlag;
	}

	public void setWelfareLevel(WelfareLevel welfareLevel) {
		this.welfareLevel = welfareLevel;
	}

	public void setPrepayBalance(Double prepayBalance) {
		this.prepayBalance = prepayBalance;
	}

	public void setSellCorp(SellCorp sellCorp) {
		this.sellCorp = sellCorp;
	}

	public void setHouseFundNo(String houseFundNo) {
		this.houseFundNo = houseFundNo;
	}

	public void setHealthInsureNo(String healthInsureNo) {
		this.healthInsureNo = healthInsureNo;
	}

	public void setPayType(Short payType) {
		this.payType = payType;
	}

	public void setBankId(Integer bankId) {
		this.bankId = bankId;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public void setTaxrateId(Integer taxrateId) {
		this.taxrateId = taxrateId;
	}

	public void setPlanFormalDate(Date planFormalDate) {
		this.planFormalDate = planFormalDate;
	}

	public void setRealFormalDate(Date realFormalDate) {
		this.realFormalDate = realFormalDate;
	}

	public void setProbationCategoryId(Integer probationCategoryId) {
		this.probationCategoryId = probationCategoryId;
	}

	public void setFormalStatus(Short formalStatus) {
		this.formalStatus = formalStatus;
	}

	public void setSeparationProcessStatus(Short separationProcessStatus) {
		this.separationProcessStatus = separationProcessStatus;
	}
}
