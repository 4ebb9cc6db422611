/*
 * Dispatches on the actionmethod parameter: save and del go to EmpFilesBusiness, which writes the
 * response itself. execute therefore returns null and Struts forwards nowhere, and any other value
 * does nothing.
 */
package com.talvador.web.struts.action;

import com.talvador.business.EmpFilesBusiness;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EmpfilesAction extends Action{
  @Override
public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
    String actionmethod = request.getParameter("actionmethod");
    EmpFilesBusiness business = new EmpFilesBusiness(request,response);
    if("save".equals(actionmethod)){
    	business.save();
    }else if("del".equals(actionmethod)){
    	business.del();
    }
    return null;
  }
}
