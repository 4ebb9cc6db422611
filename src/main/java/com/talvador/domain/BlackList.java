/*
 * Blacklist entry pointing to an employee file id, with a status.
 */
package com.talvador.domain;

/**
 * 黑名单
 */
public class BlackList {
	private Integer id;
	private Integer blackEmpFileId;
	private Short status;
}
