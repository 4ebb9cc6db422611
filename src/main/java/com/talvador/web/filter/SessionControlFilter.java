/*
 * Guards every request that reaches this filter. init builds a suffix list from the
 * semicolon-separated ExceptionPages parameter plus the built-in static-resource suffixes, and
 * doFilter passes any servlet path ending in one of them straight through. Any other request needs
 * a session attribute under the configured SessionKey that OnlineUserManager accepts; otherwise it
 * is redirected to OtherPage under the context path. A logged-in request then passes only if its
 * full path matches an entry of the session's authlist, and otherwise it goes to autherror.jsp.
 * init must run before doFilter, since both use the fields it fills.
 */
package com.talvador.web.filter;

import com.stfoa.common.onlineuser.OnlineUserManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SessionControlFilter implements Filter {
    private String strSessionKey;
    private String strOtherPage;

    private List<String> exceptionPages = new ArrayList<String>();
    protected FilterConfig filterConfig;

    private String exceptions[]={".gif",".jpg",".css",".js",".bmp",".wav","image.jsp","abboutus.html"};

    public void init(FilterConfig config) throws ServletException {

        filterConfig = config;
        this.strSessionKey = config.getInitParameter("SessionKey");
        this.strOtherPage = config.getInitParameter("OtherPage");
        String exceptionPagesString = config.getInitParameter("ExceptionPages");
        StringTokenizer stringTokenizer = new StringTokenizer(exceptionPagesString,";");
        while(stringTokenizer.hasMoreTokens()){
            exceptionPages.add(stringTokenizer.nextToken());
        }
        for(int i=0;i<exceptions.length;i++){
            exceptionPages.add(exceptions[i]);
        }
    }

    public void doFilter(ServletRequest servletRequest,ServletResponse servletResponse,FilterChain chain) throws IOException, ServletException {
        HttpServletRequest request = (HttpServletRequest)servletRequest;
        HttpServletResponse response = (HttpServletResponse)servletResponse;
        String requestPath = getRequestPath(request);
        Iterator<String> iter;
        for(iter=exceptionPages.iterator();iter.hasNext();){
            // The exemption test looks only at getServletPath, so the context path and path info
            // play no part here, unlike the permission check below.
            if(request.getServletPath().endsWith(iter.next())){
                chain.doFilter(request,response);
                return;
            }
        }
        // Session不存在或值为空
        Object sessionValue = request.getSession().getAttribute(strSessionKey);
        if (sessionValue == null || !OnlineUserManager.getInstance().isValidUser(request,sessionValue.toString())) {
            response.sendRedirect(request.getContextPath()+ strOtherPage);
            return;
        }
        boolean hasauth = false;
        List<String> authlist = (List<String>)request.getSession().getAttribute("authlist");
        for(String auth : authlist){
            // An entry grants its exact path and everything beneath it, because a slash is added
            // before the prefix test: entry /ctx/emp grants /ctx/emp and /ctx/emp/list but not
            // /ctx/employee.
            if(requestPath.equals(auth) || requestPath.startsWith(auth.endsWith("/") ? auth : auth+"/")){
                hasauth = true;
                break;
            }
        }
        // 检查是否有权限
        if(hasauth){
            chain.doFilter(request, response);
            return;
        }
        response.sendRedirect(request.getContextPath()+"/autherror.jsp");

    }

    public void destroy() {
        filterConfig = null;
        this.strOtherPage = null;
        this.strSessionKey = null;
    }
    public void setFilterConfig(FilterConfig filterConfig) {
        this.filterConfig = filterConfig;
    }

    private static String getRequestPath(HttpServletRequest request) {
        // Context path plus servlet path plus any path info, so authlist entries must include the
        // context path: /ctx + /emp + /list gives /ctx/emp/list.
        String path = request.getContextPath() + request.getServletPath();
        String pathInfo = request.getPathInfo();
        return pathInfo == null ? path : path + pathInfo;
    }
}
