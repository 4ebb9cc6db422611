/*
 * Evaluation period with a start and an end date.
 */
package com.talvador.domain;

import java.util.Date;

/**
 * 评估期间
 */
public class EvaluePeriod {
	private Integer periodId;
	private Date beginDate;
	private Date endDate;
}
