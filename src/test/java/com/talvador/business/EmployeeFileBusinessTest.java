/*
 * Runs EmployeefileAction and EmpfilesAction in the signed-in test session and checks the results
 * with direct SQL. Test employees are marked by an idNo starting with 6600, and test records by
 * content 'efile'. clean removes both, with the joined files and change logs, before and after
 * each test. Records saved before their file exists carry the session's sequenceValue until newadd
 * moves them onto the new file.
 */
package com.talvador.business;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import com.talvador.ActionTestSupport;
import com.talvador.web.struts.action.EmpfilesAction;
import com.talvador.web.struts.action.EmployeefileAction;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** employeefile.do newadd/update and empfiles.do save/del. */
public class EmployeeFileBusinessTest extends ActionTestSupport {
	/**
	 * One action instance serves every call; each call still gets its own mock request.
	 */
	private final EmpfilesAction files = new EmpfilesAction();

	@Before
	@After
	public void clean() throws Exception {
		// The left joins let one statement delete employees whether or not they have a file or
		// change log.
		sql("delete e, f, l from oa_tbl_employee e left join hr_tbl_employeefile f on f.EmpId=e.empId"
				+ " left join hr_tbl_objchangelog l on l.objId=e.empId where e.idNo like '6600%'");
		sql("delete from hr_tbl_fileaward where content='efile'");
		sql("delete from hr_tbl_filetitle where content='efile'");
	}

	/**
	 * Builds a full, valid employee form. The entries in first go ahead of the defaults, and
	 * MockHttpServletRequest.getParameter returns the first value added, so they win: e.g.
	 * "empName", "eB" is read instead of "e6002".
	 */
	private String emp(String method, String code, String... first) throws Exception {
		List<String> p = new ArrayList<String>(asList(first));
		// The code is appended to the idNo, e.g. 6001 gives "660000000000006001", which clean's
		// '6600%' pattern matches.
		p.addAll(asList("actionmethod", method, "empName", "e" + code, "empCode", code, "empNo", code,
				"idNo", "66000000000000" + code, "birthday", "1990-01-01", "inductionDate", "2020-01-01",
				"deptId", "2", "dutyId", "3", "titleId", "1", "empCategoryId", "1", "education", "2", "email", "e@x"));
		return call(new EmployeefileAction(), p.toArray(new String[0]));
	}

	/**
	 * Reads a column for the employee with this code whose file has the same number and whose
	 * userType is 4. An empty result comes back as the string "null".
	 */
	private String id(String column, String code) throws Exception {
		return "" + value("select " + column + " from oa_tbl_employee e join hr_tbl_employeefile f on f.EmpId"
				+ "=e.empId where e.userType=4 and f.empNo=e.empCode and e.empCode='" + code + "'");
	}

	/**
	 * concat_ws skips NULLs, so a staged record reads as just its sequence value and an attached
	 * one as "0 <fileId>". A deleted row gives null.
	 */
	private Object fileOf(String table, String id) throws Exception {
		return value("select concat_ws(' ',empFileCheckId,empFileId) from hr_tbl_file" + table + " where id=" + id);
	}

	@Test
	public void newaddMovesStagedRecords() throws Exception {
		String award = call(files, "actionmethod", "save", "kind", "FileAward", "content", "efile");
		String title = call(files, "actionmethod", "save", "kind", "FileTitle", "content", "efile");
		// EmpfilesAction leaves its staging key in the session under sequenceValue.
		String seq = "" + session.getAttribute("sequenceValue");
		assertEquals(seq, fileOf("award", award));
		assertEquals(seq, fileOf("title", title));
		assertEquals("success", emp("newadd", "6001"));
		String file = id("f.id", "6001");
		// After newadd, both records point at the new file and their staging key is 0.
		assertEquals("0 " + file, fileOf("award", award));
		assertEquals("0 " + file, fileOf("title", title));
	}

	@Test
	public void updateLogsChangedFields() throws Exception {
		emp("newadd", "6002");
		String emp = id("e.empId", "6002");
		assertEquals("success", emp("update", "6002", "empId", emp, "empName", "eB", "deptId", "3"));
		assertEquals("eB 3", value("select concat(empName,' ',DeptId) from oa_tbl_employee where empId=" + emp));
		// Rows are ordered by fieldName: empName went from e6002 to eB and oaTblDepartment from 2
		// to 3, both by employee 1 of the test session.
		assertEquals("empName e6002 eB 1,oaTblDepartment 2 3 1", value("select group_concat(concat_ws(' ',"
				+ "fieldName,oldValue,newValue,changeEmpId) order by 1) from hr_tbl_objchangelog where objId=" + emp));
	}

	@Test
	public void rejectsTakenOrBadNumbers() throws Exception {
		// The test expects 1001 to be taken already (error004), letters in empNo to be refused
		// with a message, and the given idNo to be taken already (error002).
		assertEquals("error004", emp("newadd", "6003", "empCode", "1001"));
		assertEquals("员工工号应该输入数字！", emp("newadd", "6003", "empNo", "60a3"));
		assertEquals("error002", emp("newadd", "6003", "idNo", "110101198001010011"));
		assertEquals("success", emp("newadd", "6003"));
		String emp = id("e.empId", "6003");
		assertEquals("error004", emp("update", "6003", "empId", emp, "empCode", "1001", "empName", "eX"));
		// Only the valid newadd stored an employee, and the refused update left its name at e6003.
		assertEquals("e6003", value("select group_concat(empName) from oa_tbl_employee where idNo like '6600%'"));
	}

	@Test
	public void recordsSaveAndDelete() throws Exception {
		emp("newadd", "6004");
		String file = id("f.id", "6004");
		String award = call(files, "actionmethod", "save", "kind", "FileAward", "empFileId", file, "content", "efile");
		assertEquals("0 " + file, fileOf("award", award));
		// Saving with an empFileId attaches the record at once and stores no staging key in the
		// session.
		assertNull(session.getAttribute("sequenceValue"));
		// empfiles.do refuses to delete the file itself and leaves the row in place.
		assertEquals("error", call(files, "actionmethod", "del", "kind", "EmployeeFile", "id", file));
		assertEquals(1L, value("select count(*) from hr_tbl_employeefile where id=" + file));
		assertEquals("success", call(files, "actionmethod", "del", "kind", "FileAward", "id", award));
		assertNull(fileOf("award", award));
	}
}
