/*
 * Builds SQL "in" conditions that match a node and all of its descendants in a parentId tree of
 * departments or data dictionary items.
 */
package com.stfoa.common.util;

import com.stfoa.dao.hibernate.DepartmentDAO;
import com.talvador.dao.hibernate.BaseHibernateDAO;
import com.talvador.dao.hibernate.DataDicItemDAO;

/**
 * 自定义SQL的条件生成
 */
public class JDBCUtil {
	/** column在部门parentId及其所有下级部门之中 */
	public String parseSubDeptWhere(Integer parentId, String column, DepartmentDAO deptdao) {
		return column + " in (" + subIds(parentId, deptdao,
				"select deptId from com.stfoa.domain.Department where parentId=?") + ")";
	}

	/** column在学历parentId及其所有下级学历之中 */
	public String parseSubEducationWhere(Integer parentId, String column, DataDicItemDAO itemdao) {
		return column + " in (" + subIds(parentId, itemdao,
				"select itemId from com.talvador.domain.DataDicItem where parentId=?") + ")";
	}

	private String subIds(Integer parentId, BaseHibernateDAO dao, String childHql) {
		// Depth-first: the node itself, then each child's whole subtree. With 1 having children 2
		// and 3, and 2 having child 4, the result is "1,2,4,3", giving "column in (1,2,4,3)". It
		// runs one query per node and stops only at nodes without children, so the parentId links
		// must not form a cycle; a null parentId fails at toString.
		StringBuilder ids = new StringBuilder(parentId.toString());
		for (Object childId : dao.queryByHQL(childHql, parentId)) {
			ids.append(',').append(subIds((Integer) childId, dao, childHql));
		}
		return ids.toString();
	}
}
