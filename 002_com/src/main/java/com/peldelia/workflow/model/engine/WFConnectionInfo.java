/*
 * Holds one user's connection details for the engine: id, name, remote IP, an engine name and a
 * map of extra attributes. Both constructors start the engine name empty and put a "default"
 * store-strategy entry in the map. Callers can later change that entry through the live map that
 * the getter returns.
 */
package com.peldelia.workflow.model.engine;

import com.allavan.data.datacontext.IUserObject;
import com.peldelia.workflow.model.consts.RunTimeConst;

import java.util.HashMap;

/**
 * 表示一个用户的连接信息
 * 
 */
public class WFConnectionInfo {
    private String userID; // ID

    private String userName; // 名称

    private String userRemoteIP; // IP

    private String engineName; // 引擎名称

    /**
     * Keys and values are untyped, and the getter returns this map itself, so edits by callers
     * change this object.
     */
    private HashMap<Object, Object> userAttributes = new HashMap<Object, Object>(); // 用户属性

    /*
     * 仅以用户ID构造，其余信息置空，存储策略使用默认值
     */
    public WFConnectionInfo(String userID) {
        this.userID = userID;
        this.userName = "";
        this.userRemoteIP = "";
        this.engineName = "";
        userAttributes.put(RunTimeConst.ENG_STORE_STRATEGY_KEY, "default"); // 使用默认的存储数据
    }

    /**
     * Reads the id, name and remote IP from the user object, so a null user fails here with a
     * NullPointerException.
     */
    public WFConnectionInfo(IUserObject user) {
        this.userID = user.getUserId();
        this.userName = user.getUserName();
        this.userRemoteIP = user.getUserRemoteIP();
        this.engineName = "";
        userAttributes.put(RunTimeConst.ENG_STORE_STRATEGY_KEY, "default");
    }

    public HashMap<Object, Object> getUserAttributes() {
        return userAttributes;
    }

    public String getEngineName() {
        return engineName;
    }

    public void setEngineName(String engineName) {
        this.engineName = engineName;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserRemoteIP() {
        return userRemoteIP;
    }

    public void setUserRemoteIP(String userRemoteIP) {
        this.userRemoteIP = userRemoteIP;
    }
}
