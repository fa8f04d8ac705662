/*
 * Declares user authorization checks, either listing a user's permissions or testing one, and
 * credential validation with extra attributes.
 */
package com.allavan.workflow.omservice;

import java.util.List;
import java.util.Map;

/**
 * 权限服务：用户的权限和身份验证。
 */
public interface IWFPermissionService {

	List<String> getPermissionList(String userID);

	boolean hasPermission(String userID, String permType);

	boolean validate(String userID, String pwd, Map attributes);
}
