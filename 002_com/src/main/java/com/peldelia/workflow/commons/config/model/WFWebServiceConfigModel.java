/*
 * Web service security settings bean: an enable flag, a user name and a password, each held as a
 * string.
 */
package com.peldelia.workflow.commons.config.model;

import com.allavan.common.config.mbean.IConfigModel;

/**
 * Web服务安全配置(bps_webservice/ws_security)
 */
public class WFWebServiceConfigModel implements IConfigModel {

    private static final long serialVersionUID = 5066253925314400416L;
    // 是否启用安全策略(true/false)
    private String security_enable;
    // 用户名
    private String user;
    // 密码(加密)
    private String password;

    /**
     * Returns the flag as text; turning "true" into a boolean is left to callers.
     */
    public String getSecurity_enable() {
        return security_enable;
    }

    public void setSecurity_enable(String security_enable) {
        this.security_enable = security_enable;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    /**
     * Returned as stored; no decryption happens in this bean.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
