/*
 * Builds six employees with files across a department tree (9000>9001>9002, plus 9003) and an
 * education tree (9100>9101>9102, plus 9103), then checks EmployeeFileDAO's queries against them.
 * setUp first runs tearDown to clear any leftover rows; insert ignore keeps the tree rows across
 * runs.
 */
package com.talvador.dao.hibernate;

import static org.junit.Assert.*;

import com.talvador.ActionTestSupport;
import com.talvador.domain.EmployeeFile;
import java.util.*;
import org.junit.*;

/** EmployeeFileDAO's queries on files in departments 9000-9003 and educations 9100-9103. */
public class EmployeeFileDAOTest extends ActionTestSupport {
	EmployeeFileDAO dao = new EmployeeFileDAO();
	/**
	 * Index 0 is unused; e[i] and f[i] hold the employee and file ids for i = 1 to 6.
	 */
	int[] e = new int[7], f = new int[7];

	@Before
	public void setUp() throws Exception {
		tearDown();
		sql("insert ignore into oa_tbl_department (deptId,parentId) values (9000,9999),(9001,9000),(9002,9001),(9003,9999)");
		sql("insert ignore into hr_tbl_datadicitem (itemId,parentId) values (9100,9999),(9101,9100),(9102,9101),(9103,9999)");
		// For example, i=1 sits in 9002/9102, i=4 in 9001/9101 and i=5 in 9001/9100.
		int[] dept = {0, 9002, 9003, 9000, 9001, 9001, 9001}, edu = {0, 9102, 9100, 9103, 9101, 9100, 9103};
		for (int i = 1; i < 7; i++) {
			// i=6 is a system user (userType 0), i=5 has empStatus 1, and only i=1 has a duty (3).
			e[i] = sql("insert into oa_tbl_employee (empCode,idNo,userType,empStatus,DeptId,DutyId) values ('700" + i
					+ "','7700" + i + "'," + (i == 6 ? 0 : 4) + "," + (i == 5 ? 1 : 0) + "," + dept[i] + "," + (i == 1 ? "3" : null) + ")");
			f[i] = sql("insert into hr_tbl_employeefile (EmpId,empNo,education) values (" + e[i] + ",'700" + i + "'," + edu[i] + ")");
		}
	}

	@After
	public void tearDown() throws Exception {
		// Closing the Hibernate session first means the next test does not reuse this one's
		// session.
		BaseHibernateDAO.closeSession();
		sql("delete from hr_tbl_employeefile where empNo like '70__'");
		sql("delete from oa_tbl_employee where empCode like '70__'");
	}

	static List<Integer> ids(List files) {
		List<Integer> ids = new ArrayList<>();
		for (Object o : files) ids.add(((EmployeeFile) o).getId());
		return ids;
	}

	@Test
	public void findBySqlExpandsDepartmentAndEducationSubtrees() {
		// Subtree matching keeps i=1, 4 and 5. i=2 fails on department 9003, and i=3 and i=6 fail
		// on education 9103.
		List ids = dao.findBySql("select hr_tbl_employeefile.id from hr_tbl_employeefile join oa_tbl_employee on hr_tbl_employeefile.EmpId"
				+ "=oa_tbl_employee.empId where {deptcontains#9000} and {educationcontains#9100}");
		assertEquals(new HashSet<>(Arrays.asList(f[1], f[4], f[5])), new HashSet<>(ids));
		// getEmpFileList is expected to return the files in the order of the ids passed in.
		assertEquals(ids, ids(dao.getEmpFileList(ids)));
	}

	@Test
	public void focusCountsProbationEndingWithinWindow() throws Exception {
		Map<String, Integer> before = dao.getFocusCount("@dutyId>0");
		for (String k : "1000 1001 1011 1002 1003 1004 1005 1012 1006 1007 1008 2001 2002".split(" ")) assertNotNull(k, before.get(k));
		// Two probation files for e[1], ending in 10 and 40 days. Key 1001 is expected to grow by
		// one, so only the 10-day one is counted.
		sql("insert into hr_tbl_employeefile (EmpId,empNo,formalStatus,planFormalDate) values (" + e[1] + ",'7007',0,curdate()+interval 10 day),("
				+ e[1] + ",'7008',0,curdate()+interval 40 day)");
		assertEquals(before.get("1001") + 1, (int) dao.getFocusCount("@dutyId>0").get("1001"));
		// countForFocus runs a raw count; empNo 7001 has exactly one file.
		assertEquals(1, (int) dao.countForFocus("select count(*) from hr_tbl_employeefile where empNo='7001'"));
	}

	@Test
	public void activeAndSeparatedQueriesKeepApart() {
		String w = " and model.oaTblEmployee.oaTblDepartment.deptId=9001";
		// Department 9001 holds i=4, 5 and 6. The active query returns only f[4], the separated
		// one only f[5], and the system user i=6 appears in neither.
		assertEquals(Arrays.asList(f[4]), ids(dao.findForEmployeeFileQuery(w)));
		assertEquals(Arrays.asList(f[5]), ids(dao.findForSeparateQuery(w)));
	}

	@Test
	public void findsFileByExampleAndByEmployee() {
		EmployeeFile example = new EmployeeFile();
		example.setEmpNo("7003");
		// An example with only empNo set matches exactly one file.
		assertEquals(Arrays.asList(f[3]), ids(dao.findByExample(example)));
		assertEquals(f[3], (int) dao.findByEmpId(e[3]).getId());
	}
}
