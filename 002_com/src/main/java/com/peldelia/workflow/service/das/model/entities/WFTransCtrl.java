/*
 * Entity for one transition record between a source and a destination activity definition inside a
 * process instance, stored under the table name WFTransCtrl and keyed by transCtrlID. Each setter
 * follows the cache pattern: when the inherited inCache flag is set, it keeps the old value,
 * stores the new one and passes the field name, old value and new value to logUpdate; otherwise it
 * only stores. getOwnerProcessInstID ties the record to its process instance through
 * processInstID.
 */
package com.peldelia.workflow.service.das.model.entities;

import com.allavan.workflow.data.WFUserObject;
import com.peldelia.workflow.commons.utility.StringUtil;
import com.peldelia.workflow.commons.utility.ToStringHelp;
import com.peldelia.workflow.service.das.model.notify.PersistentObject;

import commonj.sdo.DataObject;

public class WFTransCtrl extends PersistentObject { 
    private static final long  serialVersionUID = 4130693695734556878L;
    
    long transCtrlID;
    String srcActDefID;
    String destActDefID;
    String srcActDefName;
    String destActDefName;
    String lastTransTime;
    int transWeight;
    long processInstID;
    

 

    public WFTransCtrl() {
    }

    /**
     * Lists the two activity IDs, the weight and the instance ID through ToStringHelp; the names
     * and the time are left out.
     */
    public String toString(){
        String ret = "";        
        ret += ToStringHelp.getFieldString("srcActDefID",srcActDefID);
        ret += ToStringHelp.getFieldString("destActDefID",destActDefID);
        ret += ToStringHelp.getFieldString("transWeight",transWeight);
        ret += ToStringHelp.getFieldString("processInstID",processInstID);
        return ret;
    } 
    
    /**
     * Template object in which every string field is null and every numeric field holds the same
     * negative constant. The fields are set directly, so logUpdate is never reached whatever the
     * inCache state is.
     */
    public static WFTransCtrl getCriteriaObject(){
        WFTransCtrl o = new WFTransCtrl();
        o.transCtrlID = -2147483647;
        o.srcActDefID = null;
        o.destActDefID = null;
        o.srcActDefName = null;
        o.destActDefName = null;
        o.lastTransTime = null;
        o.transWeight = -2147483647;
        o.processInstID = -2147483647;
        return o;
    }    
    
    /**
     * String getters pass fields through StringUtil.ifNullToBlank, while numeric getters return
     * the raw field.
     */
    public String getDestActDefID() {
        return StringUtil.ifNullToBlank(this.destActDefID);
    }
    public String getDestActDefName() {
        return StringUtil.ifNullToBlank(this.destActDefName);
    }
    public String getLastTransTime() {
        return StringUtil.ifNullToBlank(this.lastTransTime);
    }
    public long getProcessInstID() {
        return this.processInstID;
    }
    public String getSrcActDefID() {
        return StringUtil.ifNullToBlank(this.srcActDefID);
    }
    public String getSrcActDefName() {
        return StringUtil.ifNullToBlank(this.srcActDefName);
    }
    public long getTransCtrlID() {
        return this.transCtrlID;
    }
    public int getTransWeight() {
        return this.transWeight;
    }
    

  public void setDestActDefID(String value){
    if (inCache){
      String oldValue=this.destActDefID;
      this.destActDefID=value;
      super.logUpdate("destActDefID",oldValue,value);
    }else{
      this.destActDefID=value;
    }
  }

  public void setDestActDefName(String value){
    if (inCache){
      String oldValue=this.destActDefName;
      this.destActDefName=value;
      super.logUpdate("destActDefName",oldValue,value);
    }else{
      this.destActDefName=value;
    }
  }

  public void setLastTransTime(String value){
    if (inCache){
      String oldValue=this.lastTransTime;
      this.lastTransTime=value;
      super.logUpdate("lastTransTime",oldValue,value);
    }else{
      this.lastTransTime=value;
    }
  }

  /**
   * Numeric setters box both values as Long or Integer before logUpdate, so changing processInstID
   * from 5 to 9 reports Long 5 and Long 9. The old value is read before the field is overwritten.
   */
  public void setProcessInstID(long value){
    if (inCache){
      Long oldValue=new Long(this.processInstID);
      this.processInstID=value;
      super.logUpdate("processInstID",oldValue,new Long(value));
    }else{
      this.processInstID=value;
    }
  }

  public void setSrcActDefID(String value){
    if (inCache){
      String oldValue=this.srcActDefID;
      this.srcActDefID=value;
      super.logUpdate("srcActDefID",oldValue,value);
    }else{
      this.srcActDefID=value;
    }
  }

  public void setSrcActDefName(String value){
    if (inCache){
      String oldValue=this.srcActDefName;
      this.srcActDefName=value;
      super.logUpdate("srcActDefName",oldValue,value);
    }else{
      this.srcActDefName=value;
    }
  }

  public void setTransCtrlID(long value){
    if (inCache){
      Long oldValue=new Long(this.transCtrlID);
      this.transCtrlID=value;
      super.logUpdate("transCtrlID",oldValue,new Long(value));
    }else{
      this.transCtrlID=value;
    }
  }

  public void setTransWeight(int value){
    if (inCache){
      Integer oldValue=new Integer(this.transWeight);
      this.transWeight=value;
      super.logUpdate("transWeight",oldValue,new Integer(value));
    }else{
      this.transWeight=value;
    }
  }
    
    
    public String getTableName() {
        return "WFTransCtrl";
    }


    
    /**
     * The key is transCtrlID boxed as a Long.
     */
    public Object getKeyValue() {
        return new Long(this.getTransCtrlID());
    }


    public DataObject convert2DataObject() {
        return null;
    }


    public WFUserObject getUserObject() {
        return null;
    }

	/**
	 * The owning process instance is the one stored in processInstID, so after setProcessInstID
	 * this returns the new ID.
	 */
	public long getOwnerProcessInstID() {
		return this.processInstID;
	}
}
