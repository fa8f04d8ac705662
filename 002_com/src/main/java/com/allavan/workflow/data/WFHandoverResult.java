/*
 * Serializable result of a handover between two people, with counts for agents, executed,
 * delegated, entrusted and public work items and process definitions. getTotal derives the grand
 * total from these counts on each call.
 */
package com.allavan.workflow.data;

/**
 * 移交操作详细记录，此类为参与者组装移交操作的结果数据。
 *
 */
public class WFHandoverResult extends WFUserObject {

    private static final long serialVersionUID = 2853591869130974196L;

    String handoverPerson = "";

    String takeoverPerson = "";

    int agentCount;

    int executeWICount;

    int delegateWICount;

    /**
     * Counts default to zero, so a result with nothing set totals 0.
     */
    int enturstWICount;

    int publicWICount;

    int proDefCount;

    int total;

    public int getAgentCount() {
        return agentCount;
    }

    public void setAgentCount(int agentCount) {
        this.agentCount = agentCount;
    }

    public int getDelegateWICount() {
        return delegateWICount;
    }

    public void setDelegateWICount(int delegateWICount) {
        this.delegateWICount = delegateWICount;
    }

    public int getEnturstWICount() {
        return enturstWICount;
    }

    public void setEnturstWICount(int enturstWICount) {
        this.enturstWICount = enturstWICount;
    }

    public int getExecuteWICount() {
        return executeWICount;
    }

    public void setExecuteWICount(int executeWICount) {
        this.executeWICount = executeWICount;
    }

    public String getHandoverPerson() {
        return handoverPerson;
    }

    public void setHandoverPerson(String handoverPerson) {
        this.handoverPerson = handoverPerson;
    }

    public int getPublicWICount() {
        return publicWICount;
    }

    public void setPublicWICount(int publicWICount) {
        this.publicWICount = publicWICount;
    }

    public String getTakeoverPerson() {
        return takeoverPerson;
    }

    public void setTakeoverPerson(String takeoverPerson) {
        this.takeoverPerson = takeoverPerson;
    }

    public int getProDefCount() {
        return proDefCount;
    }

    public void setProDefCount(int proDefCount) {
        this.proDefCount = proDefCount;
    }

    public int getTotal() {
        // Sums the six counts at call time; for example 1 agent, 2 delegated, 0 entrusted, 3
        // executed, 4 public and 1 definition give 11, whatever setTotal stored.
        return agentCount + delegateWICount + enturstWICount + executeWICount + publicWICount + proDefCount;
    }

    public void setTotal(int total) {
        // Stores into the total field, which getTotal does not read.
        this.total = total;
    }

}
