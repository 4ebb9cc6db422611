<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>无权限</title></head><body><p>您没有访问该页面的权限。</p><a href="login.jsp">重新登录</a></body></html>
