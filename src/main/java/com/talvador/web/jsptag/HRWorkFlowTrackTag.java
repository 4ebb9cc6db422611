/*
 * Renders a two-box approval flow as an HTML table. The applicant box shows the session's empname,
 * and the approver box lists candidate approvers as radio buttons named trackStr. Candidates come
 * from each role group that RolegroupActionDAO returns for the fixed role and system ids, expanded
 * into its employees through EmployeeDAO. The name, image1 and image2 attributes, set through the
 * setters before doStartTag, supply the flow title and the two box icons. The whole markup is
 * printed in one write, and then the tag body is evaluated.
 */
package com.talvador.web.jsptag;

import com.stfoa.dao.hibernate.EmployeeDAO;
import com.stfoa.domain.Employee;
import com.sysadmin.dao.hibernate.RolegroupActionDAO;
import com.sysadmin.domain.RolegroupAction;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.servlet.jsp.tagext.TagSupport;

public class HRWorkFlowTrackTag extends TagSupport {
    private String name;
    private String image1;
    private String image2;
    @Override
	public int doStartTag() {
        // Collects the label and radio markup for every approver across all role groups, in DAO
        // order.
        String permitperson="";
        RolegroupActionDAO rolegroupactiondao = new RolegroupActionDAO();
        List rolegroups = rolegroupactiondao.findByRoleIdAndSystemId("2","1004");
        // A running counter across all groups gives each radio a distinct id: the first employee
        // gets checkRadio1, the second checkRadio2, and so on, and each label's for attribute
        // points at its own radio.
        int size=0;
        for(Iterator iter=rolegroups.iterator();iter.hasNext();){
            RolegroupAction rolegroupaction = (RolegroupAction)iter.next();
            EmployeeDAO empdao = new EmployeeDAO();
            List emplist = empdao.findByRolegroupId(rolegroupaction.getRolegroupId());
            String checked = "";
            // When a role group has exactly one employee, that employee's radio carries the
            // checked attribute, so a lone approver is preselected.
            if(emplist.size()==1){
                checked="checked";
            }
            for(Iterator empIter=emplist.iterator();empIter.hasNext();){
                Employee element = (Employee)empIter.next();
                
                // The radio value is the employee id prefixed with P; employee id 42 gives value
                // P42, which the form submits as trackStr.
                permitperson += "<label for=\"checkRadio"+(++size)+"\">"+element.getEmpName()+"</label>"+
                "<input id=\"checkRadio"+size+"\"type=\"radio\" name=\"trackStr\" "+checked+" value=\"P"+element.getEmpId()+"\">";
            }
        }
        String applyperson=(String)pageContext.getSession().getAttribute("empname");
        StringBuffer strbuffer = new StringBuffer();
        strbuffer.append("<TABLE cellSpacing=2 cellPadding=0 width=\"80%\">")
                 .append("<tr><td>")
                 .append("<fieldset ><legend>&nbsp;&nbsp;<font color=\"blue\"><b>")
                 .append(name)
                 .append("流程</b></font>&nbsp;&nbsp;</legend><br>")
                 .append("<TABLE cellSpacing=2 cellPadding=0 width=\"100%\">");
        strbuffer.append("<TBODY>")
                 .append("<TR height=15>")
                 .append("<TD style=\"BORDER-RIGHT: black 1px solid; BORDER-TOP: black 1px solid; PADDING-LEFT: 2px; BORDER-LEFT: black 1px solid; COLOR: white; BORDER-BOTTOM: black 1px solid; BACKGROUND-COLOR: #00a0d8\">")
                 .append("<B>")
                 .append(name)
                 .append("申请</B></TD>")
                 .append("<TD align=middle rowSpan=2><IMG src=\"")
                 .append("/talvador/images/ArrowNext.gif")
                 .append("\"></TD>")
                 .append("<TD style=\"BORDER-RIGHT: black 1px solid; BORDER-TOP: black 1px solid; PADDING-LEFT: 2px; BORDER-LEFT: black 1px solid; COLOR: white; BORDER-BOTTOM: black 1px solid; BACKGROUND-COLOR: cadetblue\">")
                 .append("<B>")
                 .append(name)
                 .append("审批</B></TD></TR>");
        strbuffer.append("<TR><TD style=\"BORDER-RIGHT: limegreen 3px solid; BORDER-TOP: limegreen 3px solid; PADDING-LEFT: 2px; BORDER-LEFT: limegreen 3px solid; BORDER-BOTTOM: limegreen 3px solid; BACKGROUND-COLOR: #f5f5f5\"  vAlign=top>")
                 .append("<IMG style=\"FLOAT: right\" src=\"")
                 .append(image1)
                 .append("\">申请人：")
                 .append(applyperson)
                 .append("</TD>")
                 .append("<TD style=\"BORDER-RIGHT: black 1px solid; BORDER-TOP: black 1px solid; PADDING-LEFT: 2px; BORDER-LEFT: black 1px solid; BORDER-BOTTOM: black 1px solid; BACKGROUND-COLOR: #f5f5f5\" vAlign=top>")
                 .append("<IMG style=\"FLOAT: right\"  src=\"")
                 .append(image2)
                 .append("\">审批人：")
                 .append(permitperson)
                 .append("</TD>");
        strbuffer.append("</TR></TBODY></TABLE></fieldset></td></tr></TABLE>");
        
        // An IOException while printing is only logged to the console, and the tag still returns
        // EVAL_BODY_INCLUDE.
        try {
            pageContext.getOut().print(strbuffer.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
		return EVAL_BODY_INCLUDE;
	}
    /**
     * @param image1 The image1 to set.
     */
    public void setImage1(String image1) {
        this.image1 = image1;
    }
    /**
     * @param image2 The image2 to set.
     */
    public void setImage2(String image2) {
        this.image2 = image2;
    }
    /**
     * @param name The name to set.
     */
    public void setName(String name) {
        this.name = name;
    }

}
