/*
 * Maps each employee id to the id of the HTTP session that last logged in for it, so a newer login
 * from another session replaces the entry and makes the older session fail isValidUser.
 */
package com.stfoa.common.onlineuser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;

/**
 * 在线用户: 记住每个已登录员工所用的会话, 同一员工再次登录时此前的会话失效
 */
public class OnlineUserManager {
	private static final OnlineUserManager instance = new OnlineUserManager();
	private final Map<String, String> userSessions = new ConcurrentHashMap<String, String>();

	public static OnlineUserManager getInstance() {
		return instance;
	}

	/** 登记用户在本请求的会话中登录 */
	public void addUser(HttpServletRequest request, String userId) {
		userSessions.put(userId, request.getSession().getId());
	}

	/** 用户是否以本请求的会话登录 */
	public boolean isValidUser(HttpServletRequest request, String userId) {
		// An id with no entry gives null, so the check is false; a null userId makes
		// ConcurrentHashMap.get throw.
		return request.getSession().getId().equals(userSessions.get(userId));
	}
}
