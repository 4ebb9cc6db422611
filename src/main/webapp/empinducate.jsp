<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/talvador.tld" prefix="hr" %>
<html><head><title>入职申请</title></head><body>
<form method="post" action="employeefile.do">
<select name="actionmethod"><option value="new">入职申请</option><option value="again">再入职申请</option>
<option value="import">导入申请</option><option value="updatetrack">重新填写</option></select>
导入员工编号 <input name="empId"> 流程编号 <input name="trackId"><br>
姓名 <input name="empName"> 员工序号 <input name="empCode"> 工号 <input name="empNo"> 身份证号码 <input name="idNo"><br>
出生日期 <input name="birthday"> 入职日期 <input name="inductionDate"> 计划转正日期 <input name="planFormalDate"> 试用期级别 <input name="probationCategoryId" value="1"><br>
部门 <input name="deptId"> 岗位 <input name="dutyId"> 职务 <input name="titleId" value="1"> 员工类别 <input name="empCategoryId" value="1">
学历 <input name="education"> 邮箱 <input name="email"><br>
<hr:hrworkflow name="入职" image1="${pageContext.request.contextPath}/images/start.gif" image2="${pageContext.request.contextPath}/images/check.gif"/>
<select name="trackStatus"><option value="1">提交</option><option value="0">存为草稿</option></select>
<input type="submit" value="确定">
</form>
</body></html>
