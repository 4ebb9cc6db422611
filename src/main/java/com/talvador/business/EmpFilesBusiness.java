/*
 * Saves or deletes one employee file detail record whose class under com.talvador.domain is named
 * by the kind parameter, answering with the new id, "success" or "error". A detail for an existing
 * file is linked through empFileId; for a file not yet created it is tagged with a per-session
 * number that EmployeeFileBusiness.save later uses as the new employee's id.
 */
package com.talvador.business;

import com.talvador.dao.hibernate.EmployeeFileDAO;
import com.talvador.domain.FileRecord;
import com.stfoa.common.util.ValidateUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * 雇员档案明细(学历、家庭成员、工作履历、证书、职称、奖励、处罚、担保人)的保存与删除,
 * kind为明细的类名
 */
public class EmpFilesBusiness extends EmployeeFileBusiness {

	public EmpFilesBusiness(HttpServletRequest request,
			HttpServletResponse response) {
		super(request, response);
	}

	/**
	 * 保存一条明细, 返回其编号; 档案尚未保存时以会话的sequenceValue暂存
	 */
	public void save() {
		try {
			FileRecord record = (FileRecord) Class.forName(
					"com.talvador.domain." + request.getParameter("kind")).newInstance();
			record.setContent(request.getParameter("content"));
			String empFileId = request.getParameter("empFileId");
			// isNumeric accepts digit strings too long for an Integer, so valueOf can still throw
			// and land in the catch.
			if (ValidateUtil.isNumeric(empFileId)) {
				record.setEmpFileId(Integer.valueOf(empFileId));
				record.setEmpFileCheckId(0);
			} else {
				record.setEmpFileCheckId(sequenceValue());
			}
			new EmployeeFileDAO().saveOrUpdate(record);
			renderText(record.getId().toString());
		} catch (Exception e) {
			renderText("error");
			e.printStackTrace();
		}
	}

	/**
	 * 删除一条明细
	 */
	public void del() {
		try {
			EmployeeFileDAO empfiledao = new EmployeeFileDAO();
			FileRecord record = (FileRecord) empfiledao.getSession().get(
					"com.talvador.domain." + request.getParameter("kind"),
					Integer.valueOf(request.getParameter("id")));
			empfiledao.delete(record);
			renderText("success");
		} catch (Exception e) {
			renderText("error");
			e.printStackTrace();
		}
	}

	/**
	 * 会话中暂存明细用的编号, 没有时取下一个档案编号
	 */
	private Integer sequenceValue() {
		HttpSession session = request.getSession();
		Integer value = (Integer) session.getAttribute("sequenceValue");
		if (value == null) {
			// coalesce makes an empty table give 1; with a largest id of 41 the value is 42.
			// Keeping it in the session makes every detail added before the file is saved share
			// one number.
			value = new EmployeeFileDAO().queryCountByHQL(
					"select coalesce(max(id), 0) + 1 from com.talvador.domain.EmployeeFile");
			session.setAttribute("sequenceValue", value);
		}
		return value;
	}
}
