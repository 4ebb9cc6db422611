<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>登录</title></head><body>
<% if (request.getParameter("error") != null) { %><p>登录名或密码错误</p><% } %>
<form method="post" action="login.do">
登录名 <input name="loginId"> 密码 <input type="password" name="password"> <input type="submit" value="登录">
</form>
</body></html>
