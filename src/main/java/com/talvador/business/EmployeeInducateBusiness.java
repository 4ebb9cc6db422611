/*
 * Handles the hiring workflow for employee records from HTTP requests: submitting new-hire, rehire
 * and import applications, approving or returning them, withdrawing or deleting them, resubmitting
 * them, and returning one employee's details as JSON. Submission and resubmission check request
 * parameters against the database and configuration, build an Employee, an EmployeeFile, a Track
 * and one TrackInstance, and persist them through EmployeeFileDAO. When the track is in progress,
 * they also notify the chosen approver with a MessageTip. The Track's related-object id ties each
 * application to its EmployeeFile, and review, withdrawal, deletion and resubmission all find the
 * record through that id. Each outcome is reported as plain text through renderText.
 */
package com.talvador.business;

import com.talvador.dao.hibernate.EmployeeFileDAO;
import com.talvador.dao.hibernate.EvalueYearDAO;
import com.talvador.dao.hibernate.SalaryLevelDAO;
import com.talvador.dao.hibernate.TrackDAO;
import com.talvador.dao.hibernate.TrackInstanceDAO;
import com.talvador.domain.EmployeeFile;
import com.talvador.domain.SalaryLevel;
import com.talvador.domain.Track;
import com.talvador.domain.TrackInstance;
import com.talvador.domain.WelfareLevel;
import com.stfoa.common.util.FormatUtil;
import com.stfoa.common.util.ValidateUtil;
import com.stfoa.dao.hibernate.CompanyDAO;
import com.stfoa.dao.hibernate.EmployeeDAO;
import com.stfoa.dao.hibernate.MessageTipDAO;
import com.stfoa.domain.Employee;
import com.stfoa.domain.MessageTip;
import com.sysadmin.dao.hibernate.SysConfDAO;
import com.sysadmin.domain.RoleGroup;
import com.sysadmin.domain.SellCorp;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jofc2.org.json.JSONObject;

import org.apache.commons.lang.time.DateUtils;

/**
 * 雇员入职业务
 * 
 */
public class EmployeeInducateBusiness extends EmployeeFileBusiness {

	/**
	 * Keeps the servlet request and response through the parent constructor; every method below
	 * reads its input from that request and writes its result through renderText.
	 */
	public EmployeeInducateBusiness(HttpServletRequest request,
			HttpServletResponse response) {
		super(request, response);
	}

	/**
	 * 转义HQL字符串字面量中的单引号，null原样返回
	 */
	private static String escapeHql(String value) {
		// Doubles every single quote so a value can sit inside a quoted HQL literal, e.g. it's
		// becomes it''s; each query below that embeds a request value wraps it with this.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 入职申请、再入职申请、导入申请
	 * 
	 * @param type
	 */
	public void empNew(String type) {

		// All checks run before anything is built or saved, and the first failure returns its code
		// or message; a RuntimeException anywhere, including an unparsable number, is answered
		// with "error".
		try {

			// ==========================
			// 验证区域
			// ==========================

			EmployeeFileDAO empfiledao = new EmployeeFileDAO();
			EmployeeDAO empdao = new EmployeeDAO();

			// 验证身份证号码唯一性
			String idNo = request.getParameter("idNo");
			// Dates arrive as yyyy-MM-dd strings, and the comparisons below rely on string order
			// matching date order for that zero-padded format.
			String inductionDate = request.getParameter("inductionDate");

			// 验证身份证是否在黑名单表存在
			String blackCheckHql = "select count(*) from com.talvador.domain.BlackList as model,com.talvador.domain.EmployeeFile as empfile  where model.blackEmpFileId=empfile.id and model.status=1 and empfile.oaTblEmployee.idNo='"
					+ escapeHql(idNo) + "'";
			// A count above zero means an active (status 1) blacklist row points at an employee
			// file whose employee has this ID number, which blocks every application type with
			// error011.
			if (empdao.queryCountByHQL(blackCheckHql) > 0) {
				renderText("error011");
				return;
			}
			String empCode = request.getParameter("empCode");
			String empNo = request.getParameter("empNo");
			// 验证员工序号及工号是否为数字类型
			if (!ValidateUtil.isNumeric(empCode)) {
				renderText("员工序号应该输入数字！");
				return;
			}
			if (!ValidateUtil.isNumeric(empNo)) {
				renderText("员工工号应该输入数字！");
				return;
			}

			// Stays 0 for new and rehire applications, so the uniqueness check excludes no
			// existing record; only an import supplies the id of the existing employee to exclude
			// and later load.
			Integer empId = 0;
			if ("import".equals(type)) {
				empId = Integer.valueOf(request.getParameter("empId"));
			}

			if ("new".equals(type) || "import".equals(type)) {
				// 入职申请及导入申请时验证：无离职状态、非系统用户的身份证号码是否唯一
				if (!this.checkIdNo(idNo, empId)) {
					renderText("error002");
					return;
				}
			} else if ("again".equals(type)) {
				// 再入职申请时验证：无非离职状态的身份证号码是否唯一
				String idNoHql = "select count(*) from com.stfoa.domain.Employee where (empStatus=0 or userType=8) and idNo='"
						+ escapeHql(idNo) + "'";

				// Any employee with this ID number who is in status 0 or of user type 8 blocks a
				// rehire, so the person must have no current or pending record.
				if (empdao.queryCountByHQL(idNoHql) > 0) {
					renderText("error002");
					return;
				}

				// 再入职申请验证：取得离职状态相同身份证号码的最近离职信息，与再入职日期比较，如未在同一评估期间，可以执行“再入职”
				String againEmpHql = "from com.stfoa.domain.Employee as emp where emp.userType=4 and emp.idNo='"
						+ escapeHql(idNo) + "' order by emp.inductionDate desc";

				// Former employees (user type 4) with this ID number, newest induction first; the
				// first row is the most recent employment, and its separation date governs the
				// rehire checks.
				List<Employee> againemplist = empdao.queryByHQL(againEmpHql);

				// An empty list means nobody with this ID number has left, so there is nothing to
				// rehire and error002 is returned.
				if (againemplist.size() <= 0) {
					renderText("error002");
					return;
				}

				// 该雇员已离职,以取得离职日期包含的评估期间进行验证时间是否同一期间内
				Employee againEmp = againemplist.get(0);

				String lastSeparationDate = FormatUtil.formatDate(
						"yyyy-MM-dd", againEmp.getSeparationDate()); // 最后次离职时间

				// 再入职时间应大于或等于离职时间
				if (inductionDate.compareTo(lastSeparationDate) < 0) {
					renderText("再入职日期应大于或等于离职日期！");
					return;
				}

				// 再入职申请日期验证：当离职日期没有超过年度开始时间则可以执行再入职申请
				EvalueYearDAO yeardao = new EvalueYearDAO();
				String yearhql = "select min(beginDate) from com.talvador.domain.EvalueYear";

				// The aggregate query yields one row holding the earliest beginDate across all
				// evaluation years.
				Date begDate = (Date) yeardao.getSession()
						.createQuery(yearhql).list().get(0);
				// The same-period test applies only when the last separation falls after that
				// earliest start; a separation on or before it goes straight to the code checks.
				if (lastSeparationDate.compareTo(FormatUtil.formatDate(
						"yyyy-MM-dd", begDate)) > 0) {
					// 再入职日期与离职日期在同一期间内，不可以执行“再入职”，请执行“离职撤销”功能
					String periodHql = "select count(*) from com.talvador.domain.EvaluePeriod as period " +
							" where (period.beginDate<='"
							+ escapeHql(lastSeparationDate)
							+ "' and period.endDate>='"
							+ escapeHql(lastSeparationDate)
							+ "') "
							+ " and (period.beginDate<='"
							+ escapeHql(inductionDate)
							+ "' and period.endDate>='"
							+ escapeHql(inductionDate)
							+ "')";

					// A count of exactly 1 means one evaluation period contains both the
					// separation date and the new induction date, so the rehire is refused and the
					// user is pointed to separation undo instead.
					if (empdao.queryCountByHQL(periodHql) == 1) {
						renderText("再入职日期与离职日期在同一期间内，不可以执行“再入职”，请执行“离职撤销”功能！");
						return;
					}
				}
			}

			// 验证工号是否存在，已存在时将中断处理
			if (!this.checkEmpCode(empCode, empId)) {
				renderText("error004");
				return;
			}

			// 验证员工号是否存在，已存在时将中断处理
			if (!this.checkEmpNo(empNo, 0)) {
				renderText("error006");
				return;
			}

			String birthday = request.getParameter("birthday");

			SysConfDAO confdao = new SysConfDAO();
			// 验证入职日期是否大于成立日期并且入职日期规定天数内。
			CompanyDAO comdao = new CompanyDAO();
			// Loads company 9 and formats its creation date like the request dates, so the string
			// comparison below orders them correctly.
			String comCreateDate = FormatUtil.formatDate("yyyy-MM-dd",
					comdao.findById(9).getCreateDate());
			// 入职日期应大于或等于企业的成立日期
			if (inductionDate.compareTo(comCreateDate) < 0) {
				renderText("入职日期应大于或等于企业的成立日期“" + comCreateDate + "”");
				return;
			}

			// Config entry 10 gives how many days after today an induction date may lie; with 30,
			// a date 30 days ahead passes and one 31 days ahead is rejected.
			int maxBefore = Integer.valueOf(confdao.findById(10)
					.getConfValue());
			String maxInductionDate = FormatUtil.formatDate("yyyy-MM-dd",
					DateUtils.addDays(new Date(), maxBefore));
			if (inductionDate.compareTo(maxInductionDate) > 0) {
				renderText("入职日期不得提前" + maxBefore + "天以上");
				return;
			}

			// Age is the difference of the year parts only, so month and day are ignored: someone
			// born late in one year and inducted early in the year eighteen years later counts as
			// 18. A missing or non-numeric year throws, and the catch answers "error".
			int inductionYear = Integer.valueOf(inductionDate.split("-")[0]);
			int birthYear = Integer.valueOf(birthday.split("-")[0]);

			// 验证员工年龄不得小于最小年龄
			int minAge = Integer.valueOf(confdao.findById(8).getConfValue());
			// Config entry 8 is the minimum age and entry 9 the maximum; both bounds are
			// inclusive, so an age equal to either passes.
			if ((inductionYear - birthYear) < minAge) {
				renderText("员工年龄不得小于" + minAge + "岁，请检查出生日期或入职日期");
				return;
			}

			// 验证员工年龄不得超过最大年龄
			int maxAge = Integer.valueOf(confdao.findById(9).getConfValue());
			if ((inductionYear - birthYear) > maxAge) {
				renderText("员工年龄不得不得超过" + maxAge + "岁，请检查出生日期或入职日期");
				return;
			}

			// ==========================
			// 处理区域
			// ==========================

			// 取得当前session里连接的申请人id
			Integer selfId = (Integer) request.getSession().getAttribute("empid");
			// The applicant is the employee whose id is stored under "empid" in the session; this
			// object becomes the track's owner, and its name and id appear as the sender of the
			// approver's notification.
			Employee self = empdao.findById(selfId);

			Employee employee = null;

			// An import reuses the existing Employee row loaded by empId; new and rehire
			// applications start from a fresh Employee filled from the request.
			if ("import".equals(type)) {
				// 处理导入操作
				employee = empdao.findById(empId);

				// 验证导入员工的类别，不是系统未录入用户无法进行导入
				if (employee.getUserType() > 0) {
					// Any user type above 0 means the record is already in the system, so only
					// type 0 rows can be imported.
					renderText("本用户已导入系统！");
					return;
				}
				// 导入流程特殊处理
				employee = getEmployee(employee, "new");
				
				// Salary flag 0 and salary level 1 are the starting values for every application
				// type; empCheck later replaces both with the reviewer's choices.
				employee.setSalaryFlag((short) 0);//未加入工资单号上发给员工
				
				SalaryLevel salarylevel = new SalaryLevel();
				salarylevel.setLevelId(1);
				employee.setSalaryLevel(salarylevel);
				// 默认一定要为8
				employee.setUserType(Short.valueOf("8"));
			} else {
				// 处理入职申请或再入职申请

				// 取得employee对象并进行赋值
				employee = this.getEmployee(new Employee(), "new");

				// A new or rehire applicant gets role group 39, empty login credentials, user type
				// 8, employee status 1 and use status 0; empCheck later switches it to user type 4
				// and status 0.
				RoleGroup rolegroup = new RoleGroup();
				rolegroup.setRolegroupId(39);

				employee.setLoginId(""); // 登录名
				employee.setPassword(""); // 登录密码
				employee.setAuthorizeKey(""); // 登录验证码
				employee.setRoleGroup(rolegroup);
				employee.setUserType(Short.valueOf("8")); // 用户类型-未录入
				employee.setEmpStatus(Short.valueOf("1")); // 员工状态，入职申请
				employee.setUseStatus((short) 0);
				employee.setSalaryFlag((short) 0);//未加入工资单号上发给员工
				
				SalaryLevel salarylevel = new SalaryLevel();
				salarylevel.setLevelId(1);
				employee.setSalaryLevel(salarylevel);
			}

			// 取得employeefile对象并进行赋值
			EmployeeFile employeefile = this
					.getEmployeeFile(new EmployeeFile());

			// The file starts with welfare level 1, a manually set welfare flag, a zero prepayment
			// balance, and blank insurance, fund and bank fields.
			WelfareLevel welfarelevel = new WelfareLevel();
			welfarelevel.setLevelId(1);
			employeefile.setInsureFeeType(0); // 社会保险费(现金)类型
			employeefile.setWelfareFlag((short) 1); // 福利标记手工标记
			employeefile.setWelfareLevel(welfarelevel); // 福利等级
			employeefile.setPrepayBalance(0.00); // 预付款余额

			// 根据员工所属部门取得单元
			SellCorp sellcorp = employee.getOaTblDepartment().getSellCorp();
			// The file's sell corp is copied from the employee's department, so the employee must
			// already carry a department at this point.
			employeefile.setSellCorp(sellcorp);

			employeefile.setHouseFundNo(""); // 住房公积金号，目前为空
			employeefile.setHealthInsureNo(""); // 劳保号，目前为空
			employeefile.setPayType((short) 0); // 缴薪方式
			employeefile.setBankId(0); // 银行编号
			employeefile.setBankAccount(""); // 银行账号
			// Tax rate id 0 means no rate has been chosen; empCheck sets the real one from the
			// reviewer's input.
			employeefile.setTaxrateId(0);//0未启用

			// 取得页面数据
			String probationCategoryId = request
					.getParameter("probationCategoryId"); // 试用期级别
			String planFormalDate = request.getParameter("planFormalDate"); // 计划转正日期

			// Rejects a planned confirmation date earlier than the induction date, while equal
			// dates pass; nothing has been saved yet, so returning here discards the objects built
			// above.
			if(planFormalDate.compareTo(inductionDate) < 0){
				renderText("转正日期应大于或等于入职日期");
				return;
			}

			employeefile.setPlanFormalDate(java.sql.Date.valueOf(planFormalDate));
			employeefile.setProbationCategoryId(Integer
					.valueOf(probationCategoryId));
			employeefile.setFormalStatus((short) 0); // 未转正
			// The actual confirmation date starts equal to the planned one, and the file is marked
			// as not yet confirmed.
			employeefile.setRealFormalDate(employeefile.getPlanFormalDate()); // 实际转正日期=计划转正日期

			// The session attribute "sequenceValue" becomes the track's related-object id;
			// empCheck, empundo, emptrackdel and updateTrack all load the EmployeeFile by that id,
			// so it has to be the id of the file saved below for those lookups to find it.
			Integer sequenceValue = (Integer) request.getSession()
					.getAttribute("sequenceValue");

			// 新增入职申请的情况，由于已经存在过离职流程的可能，因此要求设置为“未离职”
			employeefile.setSeparationProcessStatus((short) 0);

			// 生成流程track记录
			Track track = new Track();
			String trackStr = request.getParameter("trackStr"); //流程选择的外键

			String trackTitle = "";
			// The related-object tag records the application type on the track; updateTrack reads
			// it back to pick new, again or import, and EmployeeCheck falls through to new.
			String relaObject = "EmployeeCheck";
			if ("new".equals(type)) {
				trackTitle = "员工【" + employee.getEmpName() + "】入职申请";
			} else if ("again".equals(type)) {
				trackTitle = "员工【" + employee.getEmpName() + "】再入职申请";
				relaObject = "EmployeeCheckAgain";
			} else if ("import".equals(type)) {
				trackTitle = "系统用户【" + employee.getEmpName() + "】导入申请";
				relaObject = "EmployeeCheckImport";
			}

			// Track type 1 is used for every application here, and updateTrack writes the same
			// value again.
			short trackType = 1; // 流程类型

			track.setOaTblEmployee(self); // 与申请人关联
			track.setTrackFinalObjectId(0); // 该值目前没有用到暂时定为0
			track.setTrackRelaObjectId(sequenceValue); // 与雇员档案表ID关联
			track.setTrackRelaObject(relaObject);
			
			String trackstatus = request.getParameter("trackStatus");		
			// Only "1" (in progress) and "0" (draft) are mapped; the approver is notified below
			// only when the status is 1, so a draft reaches no one.
			if("1".equals(trackstatus)){
				track.setTrackStatus((short) 1); // 状态:1进行中
			}else if("0".equals(trackstatus)){
				track.setTrackStatus((short) 0); // 状态:0草稿
			}
			track.setTrackStr(trackStr); // 流程选择的外键
			track.setTrackTitle(trackTitle); // 流程标题
			track.setTrackType(trackType); // 流程类型

			TrackInstance instance = new TrackInstance();

			// 设置相关内容Start
			short archiveStatus = 0;
			short instanceStatus = 0;
			short opinionStatus = 0;
			String opinion = "";
			int instanceNo = 0;

			// 查询审批人取得trackStr开头去掉P之后取得雇员id并取得雇员对象
			String instanceEmpId = trackStr.substring(1);
			// trackStr is read as a one-character prefix followed by the approver's employee id,
			// e.g. "P25" gives 25; a shorter or non-numeric value throws here and the catch
			// answers "error".
			Employee instanceEmp = empdao.findById(Integer
					.valueOf(instanceEmpId));

			// The single instance starts as number 0, with status, archive status and opinion
			// status all 0 and an empty opinion, and is assigned to that approver.
			instance.setArchiveStatus(archiveStatus);
			instance.setHrTblTrack(track);
			instance.setInstanceNo(instanceNo);
			instance.setInstanceStatus(instanceStatus);
			instance.setOaTblEmployee(instanceEmp);
			instance.setOpinion(opinion);
			instance.setOpinionStatus(opinionStatus);
			// 设置相关内容End

			track.getHrTblTrackinstances().add(instance);

			// 保存相关信息
			empfiledao.empnew(employee, employeefile, track);
			// The notification is built only after empnew has stored the employee, file and track,
			// so a failure in that save leaves no message behind.
			if (track.getTrackStatus() == 1) {
				// 发送信息给审核者
				MessageTip msgtip = new MessageTip();
				MessageTipDAO msgtipdao = new MessageTipDAO();
				// 设置TipContent
				msgtip.setTipContent(self.getEmpName() + "给您发送了" + trackTitle
						+ "，请处理");

				// The approver parsed from trackStr receives the tip and the session user sends
				// it; type 8 and system code 1004 are the values every method here uses for
				// workflow tips.
				msgtip.setTipRecieverId(Integer.valueOf(instanceEmpId));
				msgtip.setTipSendCount(0);
				msgtip.setTipSenderId(selfId);
				msgtip.setTipStatus((short) 0);
				msgtip.setTipType((short) 8); // 流程提醒
				msgtip.setSystemCode("1004"); // 消息来源系统编码

				msgtipdao.save(msgtip);
			}

			// 返回执行成功信息
			this.renderText("success");

		} catch (RuntimeException e) {
			// Only unchecked exceptions are caught here; the stack trace goes to standard error
			// and the client sees "error".
			this.renderText("error");
			e.printStackTrace();
		}

	}

	/**
	 * 审核入职流程
	 * 
	 */
	public void empCheck() {

		// Approval (flag "1") moves the applicant into the system and notifies the applicant, and
		// return (flag "0") reopens the track as a draft and notifies the applicant; any other
		// flag changes nothing and renders no response, and failures render "fail".
		try {

			String instanceId = request.getParameter("instanceId");

			String flag = request.getParameter("flag");

			Date now = new Date();

			TrackInstanceDAO instancedao = new TrackInstanceDAO();
			EmployeeFileDAO empfiledao = new EmployeeFileDAO();

			// 取得当前页面流程
			TrackInstance instance = instancedao.findById(Integer
					.valueOf(instanceId));

			if ("1".equals(flag)) {

				// 审批通过操作Start
				// 取得审批salaryLevel对象并赋值
				String salaryLevelId = request.getParameter("salaryLevelId");
				SalaryLevelDAO salaryleveldao = new SalaryLevelDAO();
				// The reviewer picks the salary level, salary flag and tax rate, and these replace
				// the starting values set in empNew.
				SalaryLevel salarylevel = salaryleveldao.findById(Integer
						.valueOf(salaryLevelId));
				
				String salaryFlag = request.getParameter("salaryFlag");
				String taxrateId = request.getParameter("taxrateId");

				// Status 4 is the value this approval path writes to the instance; the track's own
				// status is not touched here.
				instance.setInstanceStatus(Short.valueOf("4"));
				instance.setInstanceModifyTime(new Date());

				// The file is found through the track's related-object id, which was set when the
				// application was submitted.
				EmployeeFile empfile = empfiledao.findById(instance.getHrTblTrack()
						.getTrackRelaObjectId());
				
				Employee emp = empfile.getOaTblEmployee();

				emp.setUserType(Short.valueOf("4")); // 4实习员工
				emp.setEmpStatus(Short.valueOf("0")); // 正常
				emp.setSalaryLevel(salarylevel);
				emp.setSalaryFlag(Short.valueOf(salaryFlag));
				
				empfile.setTaxrateId(Integer.valueOf(taxrateId));

				// empcheck persists the employee, the file and the instance in one call; the
				// applicant is told only after it returns.
				empfiledao.empcheck(emp, empfile, instance);

				// 发送信息给申请人
				MessageTip msgtip = new MessageTip();
				MessageTipDAO msgtipdao = new MessageTipDAO();
				// 设置TipContent
				msgtip.setTipContent(emp.getEmpName() + "已成功转入员工档案！");

				// The tip goes to the track's owner, whom empNew set to the applicant, and is sent
				// in the name of the instance's approver.
				msgtip
						.setTipRecieverId(instance.getHrTblTrack()
								.getOaTblEmployee().getEmpId());
				msgtip.setTipSendCount(0);
				msgtip.setTipSenderId(instance.getOaTblEmployee().getEmpId());
				msgtip.setTipStatus((short) 0);
				msgtip.setTipType((short) 8); // 流程提醒
				msgtip.setSystemCode("1004"); // 消息来源系统编码

				msgtipdao.save(msgtip);

				// =========================================================
				// 审批通过操作End

				this.renderText("success");

			} else if ("0".equals(flag)) {
				// 审批退回操作Start
				TrackDAO trackdao = new TrackDAO();

				// Returning sets the track back to 0 (draft) and stores the reviewer's opinion on
				// the instance, so the applicant can edit and resubmit through updateTrack.
				Track track = instance.getHrTblTrack();
				track.setTrackStatus(Short.valueOf("0"));
				track.setTrackModifyTime(now);

				instance.setInstanceStatus((short) 5); // 已退回
				instance.setOpinion(request.getParameter("opinion"));
				instance.setInstanceModifyTime(now);

				// The track and the instance share one timestamp, taken once at the start of the
				// method.
				trackdao.update(track, instance);

				// 退回流程发送通知信息
				MessageTip msgtip = new MessageTip();
				MessageTipDAO msgtipdao = new MessageTipDAO();
				// 设置TipContent
				msgtip.setTipContent(track.getTrackTitle() + "被"
						+ instance.getOaTblEmployee().getEmpName()
						+ "退回,请到待发事项中处理。");

				msgtip.setTipRecieverId(track.getOaTblEmployee().getEmpId());
				msgtip.setTipSendCount(0);
				msgtip.setTipSenderId(instance.getOaTblEmployee().getEmpId());
				msgtip.setTipStatus((short) 0);
				msgtip.setTipType((short) 8); // 流程提醒
				msgtip.setSystemCode("1004"); // 消息来源系统编码

				// 保存发送信息
				msgtipdao.save(msgtip);

				// 审批退回操作End

				this.renderText("success");
			}

		} catch (Exception e) {
			this.renderText("fail");
			e.printStackTrace();
		}

	}

	/**
	 * 入职撤销
	 * 
	 */
	public void empundo() {

		// There is no try block here, so an unknown trackId or a missing record throws out of this
		// method instead of rendering a code.
		Date now = new Date();
		String trackId = request.getParameter("trackId");

		TrackDAO trackdao = new TrackDAO();
		Track track = trackdao.findById(Integer.valueOf(trackId));

		// Takes the first instance the collection's iterator returns, and throws if the track has
		// none.
		TrackInstance instance = track.getHrTblTrackinstances().iterator()
				.next();

		// Withdrawal resets the track to status 0 and marks its instance with status 12, both
		// stamped with the same time.
		track.setTrackStatus(Short.valueOf("0"));
		track.setTrackModifyTime(now);

		instance.setInstanceStatus(Short.valueOf("12"));
		instance.setInstanceModifyTime(now);

		trackdao.update(track, instance);

		EmployeeFileDAO empfiledao = new EmployeeFileDAO();

		// 发送通知信息
		MessageTip msgtip = new MessageTip();
		MessageTipDAO msgtipdao = new MessageTipDAO();
		// 设置TipContent
		msgtip.setTipContent(track.getOaTblEmployee().getEmpName() + "撤消了【"
				+ empfiledao.findById(track.getTrackRelaObjectId())
						.getOaTblEmployee().getEmpName() + "】的入职申请！");

		// The instance's approver is told, in the applicant's name, which employee's application
		// was withdrawn; that name comes from the file linked by the track's related-object id.
		msgtip.setTipRecieverId(instance.getOaTblEmployee().getEmpId());
		msgtip.setTipSendCount(0);
		msgtip.setTipSenderId(track.getOaTblEmployee().getEmpId());
		msgtip.setTipStatus((short) 0);
		msgtip.setTipType((short) 8); // 流程提醒
		msgtip.setSystemCode("1004"); // 消息来源系统编码

		msgtipdao.save(msgtip);

		// 操作完成
		renderText("success");
	}

	/**
	 * 删除入职申请流程及对应的雇员档案
	 * 
	 */
	public void emptrackdel() {
		String trackId = request.getParameter("trackId");

		TrackDAO trackdao = new TrackDAO();
		// Loads the track and the file it links to and passes both to one DAO call, so the
		// application and its employee file are removed together; no track status is checked
		// first.
		Track track = trackdao.findById(Integer.valueOf(trackId));

		EmployeeFileDAO empfiledao = new EmployeeFileDAO();

		EmployeeFile empfile = empfiledao
				.findById(track.getTrackRelaObjectId());

		trackdao.delTrackAndEmployeeFile(track, empfile);

		this.renderText("success");
	}

	/**
	 * 取得员工信息
	 */
	public void getEmpInfo() {

		try {

			String empId = request.getParameter("empId");
			EmployeeFileDAO empfiledao = new EmployeeFileDAO();
			// The file is looked up by the employee's id, not the file id; every line below
			// dereferences duty, department, title, category and salary level, so a missing one
			// throws and the client gets "error".
			EmployeeFile empfile = empfiledao.findByEmpId(Integer.valueOf(empId));

			Map<String, String> empmap = new HashMap<String, String>();

			empmap.put("empId", empfile.getOaTblEmployee().getEmpId().toString());
			empmap.put("dutyId", empfile.getOaTblEmployee().getOaTblDuty().getDutyId().toString());
			empmap.put("deptId", empfile.getOaTblEmployee().getOaTblDepartment().getDeptId().toString());
			empmap.put("titleId", empfile.getOaTblEmployee().getOaTblTitle().getTitleId().toString());
			empmap.put("empFileId", empfile.getId().toString());
			empmap.put("empCode", empfile.getOaTblEmployee().getEmpCode());
			empmap.put("empName", empfile.getOaTblEmployee().getEmpName());
			empmap.put("idNo", empfile.getOaTblEmployee().getIdNo());
			empmap.put("dutyName", empfile.getOaTblEmployee().getOaTblDuty().getDutyName());
			empmap.put("deptName", empfile.getOaTblEmployee().getOaTblDepartment().getDeptName());
			empmap.put("titleName", empfile.getOaTblEmployee().getOaTblTitle().getTitleName());
			empmap.put("empNo", empfile.getEmpNo());
			empmap.put("empCategoryName", empfile.getOaTblEmployee().getEmpCategory().getEmpCategoryName());
			empmap.put("empCategoryId", empfile.getOaTblEmployee().getEmpCategory().getEmpCategoryId().toString());
			empmap.put("salaryLevelName", empfile.getOaTblEmployee().getSalaryLevel().getLevelName());
			
			
			// The map becomes a flat JSON object of string values, with both ids and names for
			// duty, department, title and category.
			JSONObject jsonobj = new JSONObject(empmap);

			this.renderText(jsonobj.toString());

		} catch (Exception e) {
			this.renderText("error");
			e.printStackTrace();
		}

	}

	/**
	 * 根据trackId重新填写申请
	 * 
	 */
	public void updateTrack() {

		// Resubmits an existing application: the form is read into the existing employee and file,
		// the submission checks are repeated, and a new instance for the chosen approver is built.
		try {

			String trackId = request.getParameter("trackId");
			TrackDAO trackdao = new TrackDAO();
			Track track = trackdao.findById(Integer.valueOf(trackId));

			// 取得当前session里连接的申请人id
			Integer selfId = (Integer) request.getSession().getAttribute(
					"empid");

			EmployeeFileDAO empfiledao = new EmployeeFileDAO();
			EmployeeDAO empdao = new EmployeeDAO();

			Employee self = empdao.findById(selfId);

			short trackType = 1;

			EmployeeFile employeefile = empfiledao.findById(track.getTrackRelaObjectId());

			String type = "new";
			String trackTitle = "";
			// The application type comes from the related-object tag written by empNew; any tag
			// other than the rehire and import ones is treated as new.
			if ("EmployeeCheckAgain".equals(track.getTrackRelaObject())) {
				type = "again";
			} else if ("EmployeeCheckImport".equals(track.getTrackRelaObject())) {
				type = "import";
			}

			// 取得employee对象
			Employee employee = this.getEmployee(
					employeefile.getOaTblEmployee(), type);

			// 验证身份证号码唯一性
			String idNo = request.getParameter("idNo");
			// Unlike empNew, the uniqueness checks here exclude the applicant's own employee id,
			// so a record does not clash with itself.
			if ("new".equals(type) || "import".equals(type)) {
				if (!this.checkIdNo(idNo, employee.getEmpId())) {
					renderText("error002");
					return;
				}
			} else if ("again".equals(type)) {

				// For a rehire, the own id is excluded with empId !=; resubmission repeats no
				// separation-date or evaluation-period test.
				String idNoHql = "from com.stfoa.domain.Employee where empId!= "
						+ employee.getEmpId()
						+ " and (empStatus=0 or userType=8) and idNo='"
						+ escapeHql(idNo) + "'";
				// 再入职申请时验证：无非离职状态的身份证号码是否唯一
				if (empdao.queryByHQL(idNoHql).size() > 0) {
					renderText("error002");
					return;
				}
			}

			// The code and number checks below receive the employee id and the file id
			// respectively, so the applicant's current values still count as unique.
			String empCode = request.getParameter("empCode");
			String empNo = request.getParameter("empNo");
			
			// 验证员工序号及工号是否为数字类型
			if (!ValidateUtil.isNumeric(empCode)) {
				renderText("员工序号应该输入数字！");
				return;
			}
			if (!ValidateUtil.isNumeric(empNo)) {
				renderText("员工工号应该输入数字！");
				return;
			}
			
			// 验证工号是否存在，已存在时将中断处理
			if (!this.checkEmpCode(empCode, employee.getEmpId())) {
				renderText("error004");
				return;
			}

			// 验证员工号是否存在，已存在时将中断处理
			if (!this.checkEmpNo(empNo, employeefile.getId())) {
				renderText("error006");
				return;
			}
			
			String inductionDate = request.getParameter("inductionDate");
			String birthday = request.getParameter("birthday");

			SysConfDAO confdao = new SysConfDAO();
			// 验证入职日期是否大于成立日期并且入职日期规定天数内。
			CompanyDAO comdao = new CompanyDAO();
			// Same company-date, lead-day and age checks as in empNew, using the same company 9
			// and config entries 10, 8 and 9.
			String comCreateDate = FormatUtil.formatDate("yyyy-MM-dd",
					comdao.findById(9).getCreateDate());
			// 入职日期应大于或等于企业的成立日期
			if (inductionDate.compareTo(comCreateDate) < 0) {
				renderText("入职日期应大于或等于企业的成立日期“" + comCreateDate + "”");
				return;
			}

			int maxBefore = Integer.valueOf(confdao.findById(10)
					.getConfValue());
			String maxInductionDate = FormatUtil.formatDate("yyyy-MM-dd",
					DateUtils.addDays(new Date(), maxBefore));
			if (inductionDate.compareTo(maxInductionDate) > 0) {
				renderText("入职日期不得提前" + maxBefore + "天以上");
				return;
			}

			int inductionYear = Integer.valueOf(inductionDate.split("-")[0]);
			int birthYear = Integer.valueOf(birthday.split("-")[0]);

			// 验证员工年龄不得小于最小年龄
			int minAge = Integer.valueOf(confdao.findById(8).getConfValue());
			if ((inductionYear - birthYear) < minAge) {
				renderText("员工年龄不得小于" + minAge + "岁，请检查出生日期或入职日期");
				return;
			}

			// 验证员工年龄不得超过最大年龄
			int maxAge = Integer.valueOf(confdao.findById(9).getConfValue());
			if ((inductionYear - birthYear) > maxAge) {
				renderText("员工年龄不得不得超过" + maxAge + "岁，请检查出生日期或入职日期");
				return;
			}

			// 更新employeeFile内容
			String probationCategoryId = request.getParameter("probationCategoryId");// 试用期级别
			String planFormalDate = request.getParameter("planFormalDate"); // 计划转正日期
			
			if(planFormalDate.compareTo(inductionDate) < 0){
				renderText("转正日期应大于或等于入职日期");
				return;
			}
			
			employeefile.setPlanFormalDate(java.sql.Date.valueOf(planFormalDate));
			employeefile.setProbationCategoryId(Integer.valueOf(probationCategoryId));
			employeefile.setFormalStatus((short) 0); // 未转正
			employeefile.setRealFormalDate(employeefile.getPlanFormalDate()); // 实际转正日期

			if ("new".equals(type)) {
				trackTitle = "员工【" + employee.getEmpName() + "】入职申请";
			} else if ("again".equals(type)) {
				trackTitle = "员工【" + employee.getEmpName() + "】再入职申请";
			} else if ("import".equals(type)) {
				trackTitle = "用户【" + employee.getEmpName() + "】导入申请";
			}

			// 取得页面其他业务对象内容
			employeefile = this.getEmployeeFile(employeefile);
			// =====================================================

			// 根据trackId找到表单流程，更新相关内容
			String trackStr = request.getParameter("trackStr"); // 流程选择的外键

			String trackstatus = request.getParameter("trackStatus");		
			if("1".equals(trackstatus)){
				track.setTrackStatus((short) 1); // 状态:1进行中
			}else if("0".equals(trackstatus)){
				track.setTrackStatus((short) 0); // 状态:0草稿
			}
			track.setTrackStr(trackStr); // 流程选择的外键
			track.setTrackTitle(trackTitle); // 流程标题
			track.setTrackType(trackType); // 流程类型
			// Both the create time and the modify time are reset to now, so a resubmitted track
			// carries the resubmission time as its creation time.
			track.setTrackCreateTime(new Date());
			track.setTrackModifyTime(new Date());

			TrackInstance instance = new TrackInstance();

			// 设置相关内容Start
			short archiveStatus = 0;
			short instanceStatus = 0;
			short opinionStatus = 0;
			String opinion = "";
			int instanceNo = 0;

			// 查询审批人取得trackStr开头去掉P之后取得雇员id并取得雇员对象
			String instanceEmpId = trackStr.substring(1);
			// The approver id is parsed from trackStr as in empNew, so the same prefix-plus-id
			// format is required.
			Employee instanceEmp = empdao.findById(Integer.valueOf(instanceEmpId));

			instance.setArchiveStatus(archiveStatus);
			instance.setHrTblTrack(track);
			instance.setInstanceNo(instanceNo);
			instance.setInstanceStatus(instanceStatus);
			instance.setOaTblEmployee(instanceEmp);
			instance.setOpinion(opinion);
			instance.setOpinionStatus(opinionStatus);

			// 重新填写内容的情况下，选择更改instance
			empfiledao.updatetrack(employee, employeefile, track, instance);

			// As in empNew, only a track left in status 1 notifies the approver; saving it as a
			// draft sends nothing.
			if (track.getTrackStatus() == 1) {
				// 发送信息给审核者
				MessageTip msgtip = new MessageTip();
				MessageTipDAO msgtipdao = new MessageTipDAO();
				msgtip.setTipContent(self.getEmpName() + "给您发送了"
						+ trackTitle + "，请处理");

				msgtip.setTipRecieverId(Integer.valueOf(instanceEmpId));
				msgtip.setTipSendCount(0);
				msgtip.setTipSenderId(selfId);
				msgtip.setTipStatus((short) 0);
				msgtip.setTipType((short) 8); // 流程提醒
				msgtip.setSystemCode("1004"); // 消息来源系统编码

				msgtipdao.save(msgtip);
			}

			renderText("success");

		} catch (Exception e) {
			// Any exception, checked or not, is answered with "error", and its stack trace is
			// printed.
			renderText("error");
			e.printStackTrace();
		}
	}

}
