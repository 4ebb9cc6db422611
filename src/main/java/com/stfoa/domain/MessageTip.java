/*
 * Message tip entity: the text to send, the receiving employee's id and how many times it has been
 * emailed.
 */
package com.stfoa.domain;

/**
 * 消息提醒
 */
public class MessageTip {
	private Integer tipId;
	/**
	 * Used as both subject and body of the email, encoded as UTF-8.
	 */
	private String tipContent;
	/**
	 * Looked up with EmployeeDAO.findById; a missing employee leaves the tip unsent.
	 */
	private Integer tipRecieverId;
	private Integer tipSenderId;
	/**
	 * 0 means unsent; MailSenderTask sets it to 1 after a successful send.
	 */
	private Integer tipSendCount;
	private Short tipStatus;
	private Short tipType;
	private String systemCode;

	public String getTipContent() {
		return tipContent;
	}

	public Integer getTipRecieverId() {
		return tipRecieverId;
	}

	public Integer getTipSendCount() {
		return tipSendCount;
	}

	public void setTipContent(String tipContent) {
		this.tipContent = tipContent;
	}

	public void setTipRecieverId(Integer tipRecieverId) {
		this.tipRecieverId = tipRecieverId;
	}

	public void setTipSenderId(Integer tipSenderId) {
		this.tipSenderId = tipSenderId;
	}

	public void setTipSendCount(Integer tipSendCount) {
		this.tipSendCount = tipSendCount;
	}

	public void setTipStatus(Short tipStatus) {
		this.tipStatus = tipStatus;
	}

	public void setTipType(Short tipType) {
		this.tipType = tipType;
	}

	public void setSystemCode(String systemCode) {
		this.systemCode = systemCode;
	}
}
