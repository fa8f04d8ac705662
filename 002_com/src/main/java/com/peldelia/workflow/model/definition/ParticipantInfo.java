/*
 * Describes who takes part in an activity: a participant type (process-starter by default), a
 * special activity id, a data path for data-driven participants, a tool-app rule, an extra
 * ParticipantRule and an explicit Participant list. getParticipants creates the list lazily, and
 * it has no setter, so callers fill it in place. clone gives the copy its own list of cloned
 * entries, while static helpers clone a bare list and build a Participant from a WFParticipant.
 */
package com.peldelia.workflow.model.definition;

import com.allavan.workflow.omservice.WFParticipant;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 参与者相关信息。
 */
public class ParticipantInfo implements Serializable {

    private static final long serialVersionUID = 6045191216348429653L;

    String participantType = "process-starter";//类型

    String specialActivityID = "";// 特殊的类型的活动ID

    ToolAppInfo regularToolApp = new ToolAppInfo();// 按照几个规则取的参与者得信息

    String relaDataPath = "";// 如果参与者类型为与相关数据相关,则为该数据的Xpath

    List<Participant> participants;

    /**
     * 附加规则
     */
    private ParticipantRule participantRule=new ParticipantRule();

    /**
     * 自己克隆一个
     */
    public Object clone() {
        ParticipantInfo pi = new ParticipantInfo();
        pi.participantType = this.participantType;
        pi.specialActivityID = this.specialActivityID;
        pi.relaDataPath = this.getRelaDataPath();
        // These two objects are shared by reference, not copied, so changes made through either
        // ParticipantInfo are seen by the other.
        pi.regularToolApp = this.regularToolApp;
        pi.participantRule = this.participantRule;
        pi.participants = new ArrayList<Participant>();
        // Calling getParticipants in the loop test first creates an empty list on this object if
        // it was null, so the direct field access below never meets null.
        for (int i = 0; i < this.getParticipants().size(); i++) {
            pi.participants.add((Participant) this.participants.get(i).clone());
        }
        return pi;
    }

    /**
     * Participant的集合，为空时创建一个新的。
     * 
     * @return List 返回参与者集合
     */
    public List<Participant> getParticipants() {
        if(this.participants!=null)return participants;
        this.participants=new ArrayList<Participant>();
        return participants;
    }

    public String getParticipantType() {
        return participantType;
    }

    public ToolAppInfo getRegularToolApp() {
        return regularToolApp;
    }

    public String getSpecialActivityID() {
        return specialActivityID;
    }

    /**
     * 与相关数据相关的参与者的XPath表达式。
     * 
     * @return String 属性值
     */
    public String getRelaDataPath() {
        return relaDataPath;
    }

    
    /**
     * 只clone参与人。
     */
    public static List<Participant> cloneParticipants(List<Participant> pList) {
        List<Participant> ret = new ArrayList<Participant>();
        // Each element is cloned into a new list; a null argument throws, and the input list is
        // left unchanged.
        for (int i = 0; i < pList.size(); i++) {
            ret.add((Participant)pList.get(i).clone());
        }
        return ret;
    }
    
    /**
     * Same mapping as Participant's WFParticipant constructor, done through setters on a new empty
     * Participant.
     */
    public static Participant getParticipantFromOMParticipant(WFParticipant omp) {
        Participant p = new Participant();
        p.setParticipantID(omp.getId());
        p.setParticipantName(omp.getName());
        p.setParticipantType(omp.getTypeCode());
        return p;
    }

    /**
     * 参与者类型
     * 
     * @param participantType
     */
    public void setParticipantType(String participantType) {
        this.participantType = participantType;
    }

    public void setRelaDataPath(String relaDataPath) {
        this.relaDataPath = relaDataPath;
    }

    public void setSpecialActivityID(String specialActivityID) {
        this.specialActivityID = specialActivityID;
    }

    /**
     * @return 返回 participantRule。
     */
    public ParticipantRule getParticipantRule() {
        return participantRule;
    }

    /**
     * @param participantRule 要设置的 participantRule。
     */
    public void setParticipantRule(ParticipantRule participantRule) {
        this.participantRule = participantRule;
    }
}
