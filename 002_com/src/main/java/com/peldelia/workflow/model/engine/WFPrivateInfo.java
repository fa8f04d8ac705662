/*
 * Declares read access to a user's id, profile, name, remote IP and a raw attribute map.
 */
package com.peldelia.workflow.model.engine;

import java.util.HashMap;

/**
 * 表示自定义数据
 * 
 */
public interface WFPrivateInfo {
    public String getUserID();

    public String getUserProfile();

    public String getUserName();

    public String getUserRemoteIP();

    public HashMap getUserAttributes();
}
