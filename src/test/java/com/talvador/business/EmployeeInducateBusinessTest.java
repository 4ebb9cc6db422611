/*
 * Walks the induction workflow through employeefile.do with employee codes counted up from 5001.
 * Tracks, tips and education records are tagged "induct<code>". clean deletes codes matching
 * '5___' and everything tagged induct5, before and after each test. Helper t joins a code's tracks
 * to their instances, f joins employee to file by empNo, and tip reads a message's
 * "sender/receiver". apply submits a full form with approver P2 and track status 1. Its extra
 * parameters go first, so they override the defaults.
 */
package com.talvador.business;

import static org.junit.Assert.*;

import com.talvador.ActionTestSupport;
import com.talvador.web.struts.action.*;
import java.time.LocalDate;
import java.util.*;
import org.json.JSONObject;
import org.junit.*;

/** The induction workflow through employeefile.do: apply, re-apply, import, approve, return, undo, delete. */
public class EmployeeInducateBusinessTest extends ActionTestSupport {
	/**
	 * The counter is static, so codes keep rising across the per-test instances JUnit creates; the
	 * first ++n gives 5001.
	 */
	static int n = 5000;
	EmployeefileAction a = new EmployeefileAction();

	@Before
	@After
	public void clean() throws Exception {
		// The "induct5" pattern catches the tracks and instances of every code from 5000 to 5999.
		for (String s : new String[] { "e,f from oa_tbl_employee e left join hr_tbl_employeefile f on f.EmpId=e.empId where empCode like '5___'",
				"t,i" + t(5), "from oa_tbl_messagetip where tipContent like '%induct5%'", "from hr_tbl_fileeducation where content like 'induct5%'" })
			sql("delete " + s);
	}

	static String id(int c) {
		// e.g. id(5001) gives "550000000000005001".
		return "55000000000000" + c;
	}

	static String q(String s) throws Exception {
		// A missing row becomes the string "null".
		return "" + value(s);
	}

	static String t(int c) {
		return " from hr_tbl_track t left join hr_tbl_trackinstance i on i.TrackId=t.trackId where trackTitle like '%induct" + c + "%'";
	}

	static String f(int c) {
		return " from oa_tbl_employee e join hr_tbl_employeefile f on f.EmpId=e.empId where empNo='" + c + "'";
	}

	static String tip(int c, String w) throws Exception {
		return q("select concat(tipSenderId,'/',tipRecieverId) from oa_tbl_messagetip where tipContent like '%induct" + c + "%' and tipContent like '%" + w + "%'");
	}

	/**
	 * Inserts an existing employee with the given userType, empStatus 1 and a separation date, and
	 * returns the new empId.
	 */
	static int emp(int c, int type) throws Exception {
		return sql("insert into oa_tbl_employee (empName,empCode,idNo,userType,empStatus,separationDate) values ('induct" + c + "','" + c + "','" + id(c) + "'," + type + ",1,'2025-06-30')");
	}

	String apply(String m, int c, String... more) throws Exception {
		List<String> p = new ArrayList<>(Arrays.asList(more));
		Collections.addAll(p, "actionmethod", m, "empName", "induct" + c, "empCode", "" + c, "empNo", "" + c, "idNo", id(c), "birthday", "1995-01-01",
				"inductionDate", "" + LocalDate.now(), "planFormalDate", "2099-01-01", "probationCategoryId", "1", "deptId", "2", "dutyId", "3",
				"titleId", "1", "empCategoryId", "1", "education", "2", "email", "i@x", "trackStr", "P2", "trackStatus", "1");
		return call(a, p.toArray(new String[0]));
	}

	@Test
	public void applyTakesDetailRecordsAndTellsApprover() throws Exception {
		int c = ++n;
		// This key is set before saving, so the two education records are staged under it.
		session.setAttribute("sequenceValue", 5000000 + c);
		for (int k = 0; k < 2; k++)
			assertTrue(call(new EmpfilesAction(), "actionmethod", "save", "kind", "FileEducation", "content", "induct" + c).matches("\\d+"));
		assertEquals("success", apply("new", c));
		String f = q("select f.id" + f(c));
		// userType 8 while the application is pending; approval turns it into 4.
		assertEquals("8", q("select userType" + f(c)));
		// Both staged records were moved onto the new file with staging key 0.
		assertEquals("2", q("select count(*) from hr_tbl_fileeducation where empFileCheckId=0 and empFileId=" + f));
		// "file/1/2/0" means: the track concerns the new file, has status 1, and has one instance
		// for employee 2 with status 0.
		assertEquals(f + "/1/2/0", q("select concat(trackRelaObjectId,'/',trackStatus,'/',i.EmpId,'/',instanceStatus)" + t(c)));
		// The tip goes from employee 1, the applicant, to employee 2, the approver.
		assertEquals("1/2", tip(c, ""));
	}

	@Test
	public void rejectsTakenOrBlacklistedIdNoBadCodeAndMinor() throws Exception {
		// c is an existing employee holding id(c); n then moves to a fresh code for the applicant.
		int c = ++n, e = emp(c, 4);
		assertEquals("error002", apply("new", ++n, "idNo", id(c)));
		assertEquals("员工序号应该输入数字！", apply("new", n, "empCode", ""));
		// A birthday 15 years back is refused for age.
		assertTrue(apply("new", n, "birthday", LocalDate.now().getYear() - 15 + "-01-01").startsWith("员工年龄不得小于"));
		// The inner insert gives employee e a file and yields its id, and the outer insert
		// blacklists that file with status 1. The same idNo then yields error011 instead of
		// error002.
		int b = sql("insert into hr_tbl_blacklist (blackEmpFileId,status) values (" + sql("insert into hr_tbl_employeefile (EmpId,empNo) values (" + e + ",'" + c + "')") + ",1)");
		assertEquals("error011", apply("new", n, "idNo", id(c)));
		// Deleted here because clean does not touch hr_tbl_blacklist.
		sql("delete from hr_tbl_blacklist where id=" + b);
	}

	@Test
	public void reappliesForSeparatedEmployee() throws Exception {
		int c = ++n;
		emp(c, 4);
		// "again" applies under a new code with the separated employee's idNo.
		assertEquals("success", apply("again", ++n, "idNo", id(c)));
		assertEquals("EmployeeCheckAgain", q("select trackRelaObject" + t(n)));
	}

	@Test
	public void importsSystemUserOnce() throws Exception {
		int c = ++n, e = emp(c, 0);
		// Importing a system user (userType 0) keeps its empId and sets userType 8. A second
		// import with another empNo is refused.
		assertEquals("success", apply("import", c, "empId", "" + e));
		assertEquals(e + "/8", q("select concat(e.empId,'/',userType)" + f(c)));
		assertEquals("本用户已导入系统！", apply("import", c, "empId", "" + e, "empNo", "" + ++n));
	}

	@Test
	public void approvalMakesEmployee() throws Exception {
		int c = ++n;
		apply("new", c);
		String i = q("select instanceId" + t(c));
		// flag 1 approves and sets salary level 2, salary flag 1 and tax rate 3.
		assertEquals("success", call(a, "actionmethod", "check", "instanceId", i, "flag", "1", "salaryLevelId", "2", "salaryFlag", "1", "taxrateId", "3"));
		// Expected: userType 4, empStatus 0, salary level 2, tax rate 3 and instance status 4.
		assertEquals("4/0/2/3/4", q("select concat(userType,'/',empStatus,'/',SalaryLevelId,'/',taxrateId,'/',(select instanceStatus from hr_tbl_trackinstance where instanceId=" + i + "))" + f(c)));
		// The approval tip goes back from approver 2 to applicant 1.
		assertEquals("2/1", tip(c, "成功"));
		JSONObject j = new JSONObject(call(a, "actionmethod", "getEmpInfo", "empId", q("select e.empId" + f(c))));
		assertEquals("induct" + c + "人事部二级", "" + j.get("empName") + j.get("deptName") + j.get("salaryLevelName"));
	}

	@Test
	public void returnedApplicationIsFilledInAgain() throws Exception {
		int c = ++n;
		apply("new", c);
		// flag 0 returns the application with the opinion "no".
		assertEquals("success", call(a, "actionmethod", "check", "instanceId", q("select instanceId" + t(c)), "flag", "0", "opinion", "no"));
		assertEquals("0/5/no", q("select concat(trackStatus,'/',instanceStatus,'/',opinion)" + t(c)));
		assertEquals("2/1", tip(c, "退回"));
		// updatetrack resubmits: one instance remains, back at status 0, and the track is at 1
		// again.
		assertEquals("success", apply("updatetrack", c, "trackId", q("select t.trackId" + t(c))));
		assertEquals("1/1/0", q("select concat(max(trackStatus),'/',count(*),'/',max(instanceStatus))" + t(c)));
	}

	@Test
	public void undoWithdrawsApplication() throws Exception {
		int c = ++n;
		apply("new", c);
		assertEquals("success", call(a, "actionmethod", "undo", "trackId", q("select t.trackId" + t(c))));
		// Undo sets the track to 0 and the instance to 12, and tells the approver.
		assertEquals("0/12", q("select concat(trackStatus,'/',instanceStatus)" + t(c)));
		assertEquals("1/2", tip(c, "撤消"));
	}

	@Test
	public void delAndTrackdelRemoveTrackAndFile() throws Exception {
		for (String m : new String[] { "del", "trackdel" }) {
			int c = ++n;
			apply("new", c);
			String t = q("select t.trackId" + t(c));
			assertEquals("success", call(a, "actionmethod", m, "trackId", t));
			// Adds up three counts, so a single "0" shows that the track, its instances and the
			// employee's file are all gone.
			assertEquals("0", q("select (select count(*) from hr_tbl_track where trackId=" + t + ")+(select count(*) from hr_tbl_trackinstance where TrackId=" + t + ")+(select count(*)" + f(c) + ")"));
		}
	}
}
