package com.sysadmin.domain;

/**
 * 单元, 只以编号引用
 */
public class SellCorp {
	private Integer sellCorpId;
}
