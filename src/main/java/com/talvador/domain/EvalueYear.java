/*
 * Evaluation year with its start date.
 */
package com.talvador.domain;

import java.util.Date;

/**
 * 评估年度
 */
public class EvalueYear {
	private Integer yearId;
	private Date beginDate;
}
