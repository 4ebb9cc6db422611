/*
 * Serves one level of a lazily loaded tree as XML, for departments or duties as chosen by
 * actionmethod. For each active child of parentId, ordered by code, it counts that child's own
 * active children. A child with any children gets a nested-load URL pointing back to this action,
 * and every node gets a javascript selectthis call. Nodes are serialized by TreeNode.toXML inside
 * a tree root and written as UTF-8 XML. A missing or non-numeric parentId yields an empty tree,
 * and an unknown actionmethod writes nothing.
 */
package com.talvador.web.struts.action;

import com.stfoa.common.tree.domain.TreeNode;
import com.stfoa.dao.hibernate.DepartmentDAO;
import com.stfoa.dao.hibernate.DutyDAO;
import com.stfoa.domain.Department;
import com.stfoa.domain.Duty;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class XloadtreeAction extends Action{
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response){
        String actionmethod = request.getParameter("actionmethod");
        if("dept".equals(actionmethod)){
            DepartmentDAO deptdao = new DepartmentDAO();
            String parentId = request.getParameter("parentId");
            // The query ends in an open parentId comparison. The same prefix therefore serves both
            // the level query, with parentId and the ordering appended, and each child count, with
            // a child's id appended.
            String hql ="from com.stfoa.domain.Department as dept where dept.useStatus=0 and dept.parentId=";
            String orderby = " order by dept.deptCode";
            List<Department> querylist = isNumericId(parentId) ? deptdao.queryByHQL(hql+parentId+orderby) : new ArrayList<Department>();
            StringBuffer treexml = new StringBuffer();
            treexml.append("<tree>");
            for (Department element : querylist) {
                TreeNode node=new TreeNode();
                node.setTreeNodeId(element.getDeptId());
                node.setTreeNodeName(element.getDeptName());
                node.setLoadTree(false);
                // This runs one count query per node with the same useStatus filter; department id
                // 7 yields select count(*) from ... dept.parentId=7.
                String counthql = "select count(*) "+hql+element.getDeptId();
                int subsize = deptdao.queryCountByHQL(counthql);
                if(subsize>0){
                    node.setLoadTree(true);
                    // Ampersands are written as &amp; because the URL is embedded in XML, and the
                    // random number makes each generated URL differ.
                    node.setXmlSrc(request.getContextPath()+"/xloadtree.do?actionmethod=dept&amp;parentId="+element.getDeptId()+"&amp;"+Math.random());
                }
                // The name is escaped for a single-quoted JavaScript string. The child count is
                // passed as a third argument, which the duty branch omits.
                node.setTreeNodeAction("javascript:selectthis('"+element.getDeptId()+"','"+StringEscapeUtils.escapeJavaScript(element.getDeptName())+"','"+subsize+"');");
                treexml.append(node.toXML());
            }
            treexml.append("</tree>");
            // Content type and encoding are set before getWriter is called, so the writer encodes
            // the output in UTF-8.
            response.setContentType("application/xml");
            response.setCharacterEncoding("UTF-8");
            try {
                response.getWriter().print(treexml.toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else if("duty".equals(actionmethod)){
            DutyDAO dutydao = new DutyDAO();
            String parentId = request.getParameter("parentId");
            // dutyId 1 is excluded at every level. The child counts reuse this prefix, so they
            // exclude it too.
            String hql ="from com.stfoa.domain.Duty as duty where duty.dutyId!=1 and duty.useStatus=0 and duty.parentId=";
            String orderby = " order by duty.dutyCode";
            List<Duty> querylist = isNumericId(parentId) ? dutydao.queryByHQL(hql+parentId+orderby) : new ArrayList<Duty>();
            StringBuffer treexml = new StringBuffer();
            treexml.append("<tree>");
            for (Duty element : querylist) {
                TreeNode node=new TreeNode();
                node.setTreeNodeId(element.getDutyId());
                node.setTreeNodeName(element.getDutyName());
                node.setLoadTree(false);
                String counthql = "select count(*) "+hql+element.getDutyId();
                int subsize = dutydao.queryCountByHQL(counthql);
                if(subsize>0){
                    node.setLoadTree(true);
                    node.setXmlSrc(request.getContextPath()+"/xloadtree.do?actionmethod=duty&amp;parentId="+element.getDutyId()+"&amp;"+Math.random());
                }
                node.setTreeNodeAction("javascript:selectthis('"+element.getDutyId()+"','"+StringEscapeUtils.escapeJavaScript(element.getDutyName())+"');");
                treexml.append(node.toXML());
            }
            treexml.append("</tree>");
            response.setContentType("application/xml");
            response.setCharacterEncoding("UTF-8");
            try {
                response.getWriter().print(treexml.toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    // parentId is spliced into the HQL, so only numeric ids are accepted
    private static boolean isNumericId(String id) {
        return id != null && id.matches("-?\\d+");
    }

}
