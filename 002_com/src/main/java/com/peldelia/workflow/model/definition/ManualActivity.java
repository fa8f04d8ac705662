/*
 * Describes a manual workflow activity node: the form or URL that handles it, who takes part,
 * multi-work-item, free-activity, restart and notification settings. It extends Activity's two
 * export paths. getUserBean fills a WFActivityDefine and getDataObject fills an SDO DataObject,
 * and each first takes the base result from Activity and then adds this node's fields. The nested
 * info objects are created with the node and handed out by getters so callers edit them in place,
 * while the business task resource is created only when first asked for.
 */
package com.peldelia.workflow.model.definition;

import com.allavan.workflow.data.WFActivityDefine;
import com.peldelia.workflow.commons.utility.ToStringHelp;
import com.peldelia.workflow.model.definition.biz.BizResource;

import commonj.sdo.DataObject;

/**
 * 手工活动的节点信息类。
 */

public class ManualActivity extends Activity implements Cloneable {
    /**
     * The URL fields default to empty strings, so both export methods pass non-null values unless
     * a setter stored null.
     */
    private String urlType = "";// 活动工本的类型
    private String urlID = "";// activitity对应这个处理表单或者自己写的url
    private boolean isSpecifyURL = false;// 标记activity是否指定表单
    private boolean allowAgent = false;// 是否允许申明代理参与者
    private MultiWorkItemInfo multiWorkItemInfo = new MultiWorkItemInfo();// 多重工作项的相关信息
    private ParticipantInfo participantInfo = new ParticipantInfo();//参与者信息
    private FreeActivityInfo freeActivityInfo=new FreeActivityInfo();//自由活动

    /** 标记是否允许转发指定参与者。 */
    private boolean isAllowAppointParticipants = false;
    /**
     * Defaults to "originalParticipant". Neither getUserBean nor getDataObject exports this
     * strategy, so it is read only through its getter.
     */
    private String reStratParticipantStrategy = "originalParticipant";// 重起参与者策略
    private boolean isResetUrl = false;
    private String restartUrl = "";
    private String restartUrlType = "";
    /**
     * Starts null and is filled lazily by getManualTask.
     */
    private BizResource manualTask;
    private NotificationDef notificationDef=new NotificationDef();


    /**
     * Fixes the activity type to "manual" and sets the default participant type to
     * "process-starter" on the participant info created with the field.
     */
    public ManualActivity() {
        setType("manual");
        participantInfo.setParticipantType("process-starter");
    }

    /**
     * Adds only urlType, urlID and the multi-work-item and participant info to the base text. The
     * restart, agent and appoint settings do not appear.
     */
    public String toString() {
        String ret = super.toString();
        ret += ToStringHelp.getPreLineString() + "ManualInfo:  ";
        ret += ToStringHelp.getFieldString("urlType", urlType);
        ret += ToStringHelp.getFieldString("urlID", urlID);
        ret += multiWorkItemInfo;
        ret += participantInfo;
        return ret;
    }

    public Object clone() {
        ManualActivity mi;
        try {
            // Object.clone gives a field-by-field copy, so the copy at first shares every nested
            // object with this node.
            mi = (ManualActivity) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
        // Only the multi-work-item and participant info are cloned again, so editing them on the
        // copy leaves the source alone. freeActivityInfo, manualTask and notificationDef stay
        // shared, so changing them through either node is seen by both.
        mi.multiWorkItemInfo = (MultiWorkItemInfo) multiWorkItemInfo.clone();
        mi.participantInfo = (ParticipantInfo) participantInfo.clone();
        return mi;
    }

    public MultiWorkItemInfo getMultiWorkItemInfo() {
        return multiWorkItemInfo;
    }

    public ParticipantInfo getParticipantInfo() {
        return participantInfo;
    }

    public String getUrlID() {
        return urlID;
    }

    public String getUrlType() {
        return urlType;
    }

    public boolean isSpecifyURL() {
        return isSpecifyURL;
    }

    public FreeActivityInfo getFreeActivityInfo() {
        return freeActivityInfo;
    }

    public boolean isAllowAppointParticipants() {
        return isAllowAppointParticipants;
    }

    public void setAllowAppointParticipants(boolean isAllowAppointParticipants) {
        this.isAllowAppointParticipants = isAllowAppointParticipants;
    }

    public void setSpecifyURL(boolean isSpecifyURL) {
        this.isSpecifyURL = isSpecifyURL;
    }

    public void setUrlID(String urlID) {
        this.urlID = urlID;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    /** @return 返回 allowAgent。 */
    public boolean isAllowAgent() {
        return allowAgent;
    }

    /**
     * @param allowAgent
     *            要设置的 allowAgent。
     */
    public void setAllowAgent(boolean allowAgent) {
        this.allowAgent = allowAgent;
    }

    /** @return 返回 isResetUrl。 */
    public boolean isResetUrl() {
        return isResetUrl;
    }

    /**
     * @param isResetUrl
     *            要设置的 isResetUrl。
     */
    public void setResetUrl(boolean isResetUrl) {
        this.isResetUrl = isResetUrl;
    }

    /** @return 返回 restartUrl。 */
    public String getRestartUrl() {
        return restartUrl;
    }

    /**
     * @param restartUrl
     *            要设置的 restartUrl。
     */
    public void setRestartUrl(String restartUrl) {
        this.restartUrl = restartUrl;
    }

    /** @return 返回 restartUrlType。 */
    public String getRestartUrlType() {
        return restartUrlType;
    }

    /**
     * @param restartUrlType
     *            要设置的 restartUrlType。
     */
    public void setRestartUrlType(String restartUrlType) {
        this.restartUrlType = restartUrlType;
    }

    /** @return 返回 reStratParticipantStrategy。 */
    public String getReStratParticipantStrategy() {
        return reStratParticipantStrategy;
    }

    /**
     * @param reStratParticipantStrategy
     *            要设置的 reStratParticipantStrategy。
     */
    public void setReStratParticipantStrategy(String reStratParticipantStrategy) {
        this.reStratParticipantStrategy = reStratParticipantStrategy;
    }

    /*
     * 得到用户使用的数据。
     */
    public WFActivityDefine getUserBean(){
        // Takes the bean Activity builds and overlays the manual-specific fields on it. The
        // free-activity, notification and restart-strategy settings are not copied.
        WFActivityDefine activity=super.getUserBean();

        activity.setMultiWorkItem(this.getMultiWorkItemInfo().isMulWIValid());
        activity.setParticipants( this.getParticipantInfo().getParticipants());
        activity.setParticipantType(this.getParticipantInfo().getParticipantType());
        activity.setSpecifyURL(this.isSpecifyURL());
        activity.setUrlID(this.getUrlID());
        activity.setUrlType(this.getUrlType());
        activity.setReStartUrlID(this.getRestartUrl());
        activity.setReStartUrlType(this.getRestartUrlType());
        // allowAgent is passed as the text "true" or "false", while the appoint flag is passed as
        // a real boolean.
        activity.setAllowAgent(""+allowAgent);
        activity.setAllowAppoint(isAllowAppointParticipants);

        return activity;
    }
    /*
     * 得到SDO数据。
     */
    public DataObject getDataObject() {
        // Adds to the base DataObject from Activity. Unlike getUserBean, this method writes no
        // restart URL or appoint flag.
        DataObject data = super.getDataObject();
        
        data.set("participants", this.getParticipantInfo().getParticipants());
        data.setString("participantType", this.getParticipantInfo().getParticipantType());
        // The flags are written under "isSpecifyUrl" and "allowAgent" as text such as "false",
        // while "multiWorkItem" is stored with setBoolean.
        data.setString("isSpecifyUrl", this.isSpecifyURL() + "");
        data.setString("urlID", this.getUrlID());
        data.setString("urlType", this.getUrlType());
        data.setBoolean("multiWorkItem", this.getMultiWorkItemInfo().isMulWIValid());
        data.setString("allowAgent", "" + allowAgent);

        return data;
    }

    /**
     * @return 返回 manualTask，为空时创建一个新的。
     */
    public BizResource getManualTask() {
        // The first call creates and stores an empty BizResource, and later calls return that same
        // object. After setManualTask(null), the next call creates a fresh one.
        if(this.manualTask!=null)return this.manualTask;
        this.manualTask = new BizResource();
        return manualTask;
    }

    /** @param manualTask 要设置的 manualTask。*/
    public void setManualTask(BizResource manualTask) {
        this.manualTask = manualTask;
    }

    /**
     * @return 返回 notificationDef。
     */
    public NotificationDef getNotificationDef() {
        return notificationDef;
    }
}
