/*
 * Carries a form id, a file id and a date, with no accessors.
 */
package com.talvador.domain;

import java.util.Date;

/**
 * 离职申请单
 */
public class SeparationForm {
	private Integer formId;
	private Integer empFileId;
	private Date separationDate;
}
