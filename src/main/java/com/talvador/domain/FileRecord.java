/*
 * Base class for the detail records of an employee file. Only the id can be read back; the other
 * fields are only written here.
 */
package com.talvador.domain;

/**
 * 雇员档案的明细记录: 未保存的档案的记录以empFileCheckId暂存
 */
public class FileRecord {
	private Integer id;
	private Integer empFileId;
	/**
	 * The tests expect the session's sequenceValue here while a record is staged, and 0 once the
	 * record has been moved onto a saved file.
	 */
	private Integer empFileCheckId;
	private String content;

	public Integer getId() {
		return id;
	}

	public void setEmpFileId(Integer empFileId) {
		this.empFileId = empFileId;
	}

	public void setEmpFileCheckId(Integer empFileCheckId) {
		this.empFileCheckId = empFileCheckId;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
