package com.peldelia.workflow.model.definition;

import java.io.Serializable;

/**
 * 活动的消息通知相关的数据。
 *
 */
public class NotificationDef implements Serializable{

    /**
     * Because this class is Serializable, the classes of all its fields must be serializable too,
     * or writing an instance fails.
     */
    private static final long serialVersionUID = 5070704077761271795L;
    
    /**
     * Defaults: no notification, no form, no expansion to later participants, empty title and
     * content, and implementation type workItem.
     */
    private boolean isSendNotification=false;//是否发送通知。
    
    private String title="";//消息标题。
    private String content="";//正文。
    
    private boolean isSpecifyURL=false; //标示是否使用相关的表单。
    private boolean isExpandParticipant=false;//是否向下一次后续活动的参与者发送通知。
    private String urlInfo="";//如果isSpecifyURL是true，则这里是要操作的表单的ID。
    private String urlType="";//如果isSpecifyURL是true，则这里是要操作的表单的处理类型。

    /**
     * 消息的接受者。
     */
    private ParticipantInfo participantInfo=new ParticipantInfo();
    /**
     * 设置当前信息提醒的时限。及时限到达时候应该触发什么。
     */
    private TimeLimitInfo timeLimitInfo=new TimeLimitInfo();
    
    /**
     * 通知的实现类型，默认为工作项。
     */
    private String notificationImplType="workItem";
   
   
    /**
     * @return the content
     */
    public String getContent() {
        return content;
    }
    /**
     * @param content the content to set
     */
    public void setContent(String content) {
        this.content = content;
    }
    /**
     * @return the isSendNotification
     */
    public boolean isSendNotification() {
        return isSendNotification;
    }
    /**
     * @param isSendNotification the isSendNotification to set
     */
    public void setSendNotification(boolean isSendNotification) {
        this.isSendNotification = isSendNotification;
    }
    /**
     * @return the isSpecifyURL
     */
    public boolean isSpecifyURL() {
        return isSpecifyURL;
    }
    /**
     * @param isSpecifyURL the isSpecifyURL to set
     */
    public void setSpecifyURL(boolean isSpecifyURL) {
        this.isSpecifyURL = isSpecifyURL;
    }
    /**
     * @return the notificationImplType
     */
    public String getNotificationImplType() {
        return notificationImplType;
    }
    /**
     * @param notificationImplType the notificationImplType to set
     */
    public void setNotificationImplType(String notificationImplType) {
        this.notificationImplType = notificationImplType;
    }
    /**
     * @return the participantInfo
     */
    public ParticipantInfo getParticipantInfo() {
        return participantInfo;
    }
    /**
     * @param participantInfo the participantInfo to set
     */
    public void setParticipantInfo(ParticipantInfo participantInfo) {
        this.participantInfo = participantInfo;
    }
    /**
     * @return the timeLimitInfo
     */
    public TimeLimitInfo getTimeLimitInfo() {
        return timeLimitInfo;
    }
    /**
     * @param timeLimitInfo the timeLimitInfo to set
     */
    public void setTimeLimitInfo(TimeLimitInfo timeLimitInfo) {
        this.timeLimitInfo = timeLimitInfo;
    }
    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }
    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }
    /**
     * @return the urlInfo
     */
    public String getUrlInfo() {
        return urlInfo;
    }
    /**
     * @param urlInfo the urlInfo to set
     */
    public void setUrlInfo(String urlInfo) {
        this.urlInfo = urlInfo;
    }
    /**
     * @return the urlType
     */
    public String getUrlType() {
        return urlType;
    }
    /**
     * @param urlType the urlType to set
     */
    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }
    /**
     * 是否往下继发通知对象扩展到下一活动。
     * @return the isExpandParticipant
     */
    public boolean isExpandParticipant() {
        return isExpandParticipant;
    }
    /**
     * 是否往下继发通知对象扩展到下一活动。
     * @param isExpandParticipant the isExpandParticipant to set
     */
    public void setExpandParticipant(boolean isExpandParticipant) {
        this.isExpandParticipant = isExpandParticipant;
    }
}
