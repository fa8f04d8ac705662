/*
 * Mail settings bean for the engine: user name, password, server, port, sender address and name,
 * and receiver. All are kept as plain strings with getters and setters and no validation.
 */
package com.peldelia.workflow.commons.config.model;

import com.allavan.common.config.mbean.IConfigModel;

/**
 * 流程引擎邮件配置(wfengine/mail)
 */
public class WFMailConfigModel implements IConfigModel {

    private static final long serialVersionUID = -3620847766012839417L;
    // 邮件服务器用户名
    private String userName;
    // 邮件服务器密码
    private String password;
    // 邮件服务器地址
    private String mailServer;
    // 邮件服务器端口
    private String mailPort;
    // 发件人地址
    private String fromMail;
    // 发件人名称
    private String fromName;
    // 收件人
    private String emailReceiver;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returned exactly as set; this bean does no encoding or decoding of the password.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMailServer() {
        return mailServer;
    }

    public void setMailServer(String mailServer) {
        this.mailServer = mailServer;
    }

    /**
     * The port stays text here; nothing parses or range-checks it, so a caller needing a number
     * must convert it.
     */
    public String getMailPort() {
        return mailPort;
    }

    public void setMailPort(String mailPort) {
        this.mailPort = mailPort;
    }

    public String getFromMail() {
        return fromMail;
    }

    public void setFromMail(String fromMail) {
        this.fromMail = fromMail;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    /**
     * The receiver is one string, and this bean gives it no further structure.
     */
    public String getEmailReceiver() {
        return emailReceiver;
    }

    public void setEmailReceiver(String emailReceiver) {
        this.emailReceiver = emailReceiver;
    }
}
