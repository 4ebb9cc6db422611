<%@ page contentType="text/html;charset=UTF-8" import="com.talvador.dao.hibernate.TrackInstanceDAO,com.talvador.domain.TrackInstance" %>
<%@ taglib uri="/WEB-INF/talvador.tld" prefix="hr" %>
<% TrackInstance instance = new TrackInstanceDAO().findById(Integer.valueOf(request.getParameter("instanceId"))); %>
<html><head><title>入职审批</title></head><body>
<hr:track trackName="<%= instance.getHrTblTrack().getTrackTitle() %>" starter="<%= instance.getHrTblTrack().getOaTblEmployee().getEmpName() %>" checker="<%= instance.getOaTblEmployee().getEmpName() %>"/>
<form method="post" action="employeefile.do">
<input type="hidden" name="actionmethod" value="check"><input type="hidden" name="instanceId" value="${param.instanceId}">
<label><input type="radio" name="flag" value="1" checked>通过</label> <label><input type="radio" name="flag" value="0">退回</label><br>
工资等级 <input name="salaryLevelId" value="1"> 工资单标记 <input name="salaryFlag" value="0"> 税率 <input name="taxrateId" value="0"><br>
意见 <textarea name="opinion"></textarea><br>
<input type="submit" value="确定">
</form>
</body></html>
