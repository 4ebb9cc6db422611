/*
 * Routes employee requests on the actionmethod parameter. newadd and update go to
 * EmployeeFileBusiness, while the approval-flow operations go to EmployeeInducateBusiness, each
 * built fresh from the request and response. Returning null leaves the response to the business
 * object, so no Struts forward is used. An unknown or missing actionmethod produces no output.
 */
package com.talvador.web.struts.action;

import com.talvador.business.EmployeeFileBusiness;
import com.talvador.business.EmployeeInducateBusiness;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EmployeefileAction extends Action{
    
	@Override
	public ActionForward execute(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		String actionmethod = request.getParameter("actionmethod");

		// 新建保存
		if("newadd".equals(actionmethod)){
			EmployeeFileBusiness business = new EmployeeFileBusiness(request,response);
			business.save();
		// 更新基本信息
		}else if("update".equals(actionmethod)){
			EmployeeFileBusiness business = new EmployeeFileBusiness(request,response);
			business.update();
		// 审批流程新建
		}else if("new".equals(actionmethod)){
			EmployeeInducateBusiness business = new EmployeeInducateBusiness(request,response);
			// The same empNew method serves new, again and import; the string passed tells it
			// which of the three started the flow.
			business.empNew("new");
			// 修改重提交
		}else if("again".equals(actionmethod)){
			EmployeeInducateBusiness business = new EmployeeInducateBusiness(request,response);
			business.empNew("again");
			// 由外部数据再次发起
		}else if("import".equals(actionmethod)){
			EmployeeInducateBusiness business = new EmployeeInducateBusiness(request,response);
			business.empNew("import");
			// 审批
		}else if("check".equals(actionmethod)){
			EmployeeInducateBusiness business = new EmployeeInducateBusiness(request,response);
			business.empCheck();
			// 撤销
		}else if("undo".equals(actionmethod)){
			EmployeeInducateBusiness business = new EmployeeInducateBusiness(request,response);
			business.empundo();
			// 流程中删除
		}else if("del".equals(actionmethod)){
			EmployeeInducateBusiness business = new EmployeeInducateBusiness(request,response);
			// del and trackdel both call emptrackdel, so the two values behave the same.
			business.emptrackdel();
			// 流程中删除
		}else if("trackdel".equals(actionmethod)){
			EmployeeInducateBusiness business = new EmployeeInducateBusiness(request,response);
			business.emptrackdel();
			// 获取人员信息
		}else if("getEmpInfo".equals(actionmethod)){
			EmployeeInducateBusiness business = new EmployeeInducateBusiness(request,response);
			business.getEmpInfo();
			// 流程修改
		}else if("updatetrack".equals(actionmethod)){
			EmployeeInducateBusiness business = new EmployeeInducateBusiness(request,response);
			business.updateTrack();
		}
		return null;
	}
}
