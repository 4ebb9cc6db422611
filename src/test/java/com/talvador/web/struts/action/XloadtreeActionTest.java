/*
 * Checks the department and duty subtree XML from XloadtreeAction. Each test clears ids 8000–8999,
 * inserts rows under parent 8000, then compares the action's output for one parent; rows whose
 * fifth column is 1 never appear.
 */
package com.talvador.web.struts.action;

import static org.junit.Assert.assertEquals;

import com.talvador.ActionTestSupport;
import org.junit.Test;

/** Department and duty trees of XloadtreeAction, on rows under parent 8000. */
public class XloadtreeActionTest extends ActionTestSupport {
	private String tree(String method, String parentId) throws Exception {
		// Strips a numeric suffix such as "&amp;0.37" before a closing quote, so the expected text
		// can be fixed.
		return call(new XloadtreeAction(), "actionmethod", method, "parentId", parentId)
				.replaceAll("&amp;[\\d.E-]+\"", "\"");
	}

	@Test
	public void deptTreeListsEnabledChildren() throws Exception {
		sql("delete from oa_tbl_department where deptId between 8000 and 8999");
		sql("insert into oa_tbl_department values (8001,'A','w1',8000,0,1),(8002,'B''部','w2',8000,0,1),"
				+ "(8003,'D','w0',8000,1,1),(8004,'C','w11',8001,0,1),(8005,'E','w21',8002,1,1)");
		// A gets a src link and flag '1' because C sits under it. B's only child is excluded, so B
		// gets '0'. The quote and 部 are escaped inside the script argument.
		assertEquals("<tree><tree text=\"A\" action=\"javascript:selectthis('8001','A','1');\" "
				+ "src=\"/talvador/xloadtree.do?actionmethod=dept&amp;parentId=8001\"/>"
				+ "<tree text=\"B'部\" action=\"javascript:selectthis('8002','B\\'\\u90E8','0');\"/></tree>", tree("dept", "8000"));
		assertEquals("<tree><tree text=\"C\" action=\"javascript:selectthis('8004','C','0');\"/></tree>",
				tree("dept", "8001"));
		// A parentId carrying extra SQL returns an empty tree rather than every row.
		assertEquals("<tree></tree>", tree("dept", "8000 or 1=1"));
	}

	@Test
	public void dutyTreeListsEnabledChildren() throws Exception {
		sql("delete from oa_tbl_duty where dutyId between 8000 and 8999");
		sql("insert into oa_tbl_duty values (8001,'A''岗','w1',8000,0,1),(8002,'B','w0',8000,1,1),(8003,'C','w11',8001,0,1)");
		// Duty entries pass only the id and name to selectthis.
		assertEquals("<tree><tree text=\"A'岗\" action=\"javascript:selectthis('8001','A\\'\\u5C97');\" "
				+ "src=\"/talvador/xloadtree.do?actionmethod=duty&amp;parentId=8001\"/></tree>", tree("duty", "8000"));
	}
}
