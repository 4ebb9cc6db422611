/*
 * Company entity whose only exposed value is its creation date.
 */
package com.stfoa.domain;

import java.util.Date;

/**
 * 企业
 */
public class Company {
	private Integer companyId;
	private Date createDate;

	public Date getCreateDate() {
		return createDate;
	}
}
