/*
 * Data dictionary item; parentId links items into the tree JDBCUtil walks.
 */
package com.talvador.domain;

/**
 * 数据字典项, 如学历
 */
public class DataDicItem {
	private Integer itemId;
	private Integer parentId;
	private String itemName;
}
