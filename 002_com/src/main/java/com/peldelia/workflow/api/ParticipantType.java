package com.peldelia.workflow.api;

import java.io.Serializable;
import java.util.List;

/**
 * 参与者类型
 */
public class ParticipantType implements Serializable {

    /**
     * Fixed so stored serialized instances stay readable. Changing field names or types still
     * breaks them.
     */
    private static final long serialVersionUID = 6248748877439179834L;

    /**
     * Fields are package-private, so code in this package can set them directly, bypassing the
     * setters.
     */
    char prefix;
    String code;
    String displayName;
    String description;
    boolean showAtRootArea;
    int priority;
    boolean leafParticipant;
    /**
     * Lists are kept by reference in the constructor and setters, and the getters return that same
     * list. A caller's later change to the list shows up here.
     */
    List<String> juniorParticipantTypeCodes;

    /**
     * Nothing ties this flag to jointTypeCodeList. Each can be set without the other.
     */
    boolean jointParticipantType;
    List<String> jointTypeCodeList;

    public ParticipantType() {

    }

    /**
     * Arguments are stored as given, with no null check or validation.
     */
    public ParticipantType(char prefix, String code, String displayName, String description, boolean showAtRootArea, int priority, boolean leafParticipant, List<String> juniorParticipantTypeCodes,
        boolean jointParticipantType, List<String> jointTypeCodeList) {
        this.prefix = prefix;
        this.code = code;
        this.displayName = displayName;
        this.description = description;
        this.showAtRootArea = showAtRootArea;
        this.priority = priority;
        this.leafParticipant = leafParticipant;
        this.juniorParticipantTypeCodes = juniorParticipantTypeCodes;
        this.jointParticipantType = jointParticipantType;
        this.jointTypeCodeList = jointTypeCodeList;
    }

    /**
     * @return the code
     */
    public String getCode() {
        return code;
    }

    /**
     * @param code the code to set
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return the displayName
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * @param displayName the displayName to set
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * @return the jointParticipantType
     */
    public boolean isJointParticipantType() {
        return jointParticipantType;
    }

    /**
     * @param jointParticipantType the jointParticipantType to set
     */
    public void setJointParticipantType(boolean jointParticipantType) {
        this.jointParticipantType = jointParticipantType;
    }

    /**
     * @return the jointTypeCodeList
     */
    public List<String> getJointTypeCodeList() {
        return jointTypeCodeList;
    }

    /**
     * @param jointTypeCodeList the jointTypeCodeList to set
     */
    public void setJointTypeCodeList(List<String> jointTypeCodeList) {
        this.jointTypeCodeList = jointTypeCodeList;
    }

    /**
     * @return the juniorParticipantTypeCodes
     */
    public List<String> getJuniorParticipantTypeCodes() {
        return juniorParticipantTypeCodes;
    }

    /**
     * @param juniorParticipantTypeCodes the juniorParticipantTypeCodes to set
     */
    public void setJuniorParticipantTypeCodes(List<String> juniorParticipantTypeCodes) {
        this.juniorParticipantTypeCodes = juniorParticipantTypeCodes;
    }

    /**
     * @return the leafParticipant
     */
    public boolean isLeafParticipant() {
        return leafParticipant;
    }

    /**
     * @param leafParticipant the leafParticipant to set
     */
    public void setLeafParticipant(boolean leafParticipant) {
        this.leafParticipant = leafParticipant;
    }

    /**
     * @return the priority
     */
    public int getPriority() {
        return priority;
    }

    /**
     * @param priority the priority to set
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * @return the showAtRootArea
     */
    public boolean isShowAtRootArea() {
        return showAtRootArea;
    }

    /**
     * @param showAtRootArea the showAtRootArea to set
     */
    public void setShowAtRootArea(boolean showAtRootArea) {
        this.showAtRootArea = showAtRootArea;
    }

    /**
     * @return the prefix
     */
    public char getPrefix() {
        return prefix;
    }

    /**
     * @param prefix the prefix to set
     */
    public void setPrefix(char prefix) {
        this.prefix = prefix;
    }

}
