package com.allavan.workflow.api.ext.extdataset.impl;

import com.allavan.workflow.api.ext.extdataset.WfwaitView;

/**
 * <div>SDO data object implementation of the workflow wait view.</div>
 */
public class WfwaitViewImpl extends com.peldelia.ext.data.sdo.ExtendedDataObjectImpl implements WfwaitView {

    /**
     * Held at 1L. Changing it makes streams written by the current class fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;


    /**
     * <div>workitemid</div>
     */
    public static final int INDEX_WORKITEMID = 0;

    /**
     * <div>activityinstid</div>
     */
    public static final int INDEX_ACTIVITYINSTID = 1;

    /**
     * <div>processinstid</div>
     */
    public static final int INDEX_PROCESSINSTID = 2;

    /**
     * <div>rootprocinstid</div>
     */
    public static final int INDEX_ROOTPROCINSTID = 3;

    /**
     * <div>jobid</div>
     */
    public static final int INDEX_JOBID = 4;

    /**
     * <div>jobcode</div>
     */
    public static final int INDEX_JOBCODE = 5;

    /**
     * <div>jobtitle</div>
     */
    public static final int INDEX_JOBTITLE = 6;

    /**
     * <div>jobtype</div>
     */
    public static final int INDEX_JOBTYPE = 7;

    /**
     * <div>shard</div>
     */
    public static final int INDEX_SHARD = 8;

    /**
     * <div>businessid</div>
     */
    public static final int INDEX_BUSINESSID = 9;

    /**
     * <div>productcode</div>
     */
    public static final int INDEX_PRODUCTCODE = 10;

    /**
     * <div>majorcode</div>
     */
    public static final int INDEX_MAJORCODE = 11;

    /**
     * <div>jobstarttime</div>
     */
    public static final int INDEX_JOBSTARTTIME = 12;

    /**
     * <div>jobendtime</div>
     */
    public static final int INDEX_JOBENDTIME = 13;

    /**
     * <div>rebacktime</div>
     */
    public static final int INDEX_REBACKTIME = 14;

    /**
     * <div>receiverid</div>
     */
    public static final int INDEX_RECEIVERID = 15;

    /**
     * <div>senderid</div>
     */
    public static final int INDEX_SENDERID = 16;

    /**
     * <div>rootnmcolumn1</div>
     */
    public static final int INDEX_ROOTNMCOLUMN1 = 17;

    /**
     * <div>rootnmcolumn2</div>
     */
    public static final int INDEX_ROOTNMCOLUMN2 = 18;

    /**
     * <div>rootvccolumn1</div>
     */
    public static final int INDEX_ROOTVCCOLUMN1 = 19;

    /**
     * <div>rootvccolumn2</div>
     */
    public static final int INDEX_ROOTVCCOLUMN2 = 20;

    /**
     * <div>strcolumn1</div>
     */
    public static final int INDEX_STRCOLUMN1 = 21;

    /**
     * <div>strcolumn2</div>
     */
    public static final int INDEX_STRCOLUMN2 = 22;

    /**
     * <div>strcolumn3</div>
     */
    public static final int INDEX_STRCOLUMN3 = 23;

    /**
     * <div>strcolumn4</div>
     */
    public static final int INDEX_STRCOLUMN4 = 24;

    /**
     * <div>strcolumn5</div>
     */
    public static final int INDEX_STRCOLUMN5 = 25;

    /**
     * <div>strcolumn6</div>
     */
    public static final int INDEX_STRCOLUMN6 = 26;

    /**
     * <div>strcolumn7</div>
     */
    public static final int INDEX_STRCOLUMN7 = 27;

    /**
     * <div>strcolumn8</div>
     */
    public static final int INDEX_STRCOLUMN8 = 28;

    /**
     * <div>strcolumn9</div>
     */
    public static final int INDEX_STRCOLUMN9 = 29;

    /**
     * <div>strcolumn10</div>
     */
    public static final int INDEX_STRCOLUMN10 = 30;

    /**
     * <div>datcolumn1</div>
     */
    public static final int INDEX_DATCOLUMN1 = 31;

    /**
     * <div>datcolumn2</div>
     */
    public static final int INDEX_DATCOLUMN2 = 32;

    /**
     * <div>numcolumn1</div>
     */
    public static final int INDEX_NUMCOLUMN1 = 33;

    /**
     * <div>numcolumn2</div>
     */
    public static final int INDEX_NUMCOLUMN2 = 34;

    /**
     * <div>appid</div>
     */
    public static final int INDEX_APPID = 35;

    /**
     * <div>processinstname</div>
     */
    public static final int INDEX_PROCESSINSTNAME = 36;

    /**
     * <div>processdefid</div>
     */
    public static final int INDEX_PROCESSDEFID = 37;

    /**
     * <div>processdefname</div>
     */
    public static final int INDEX_PROCESSDEFNAME = 38;

    /**
     * <div>processchname</div>
     */
    public static final int INDEX_PROCESSCHNAME = 39;

    /**
     * <div>activitydefid</div>
     */
    public static final int INDEX_ACTIVITYDEFID = 40;

    /**
     * <div>activityinstname</div>
     */
    public static final int INDEX_ACTIVITYINSTNAME = 41;

    /**
     * <div>currentstate</div>
     */
    public static final int INDEX_CURRENTSTATE = 42;

    /**
     * <div>actionurl</div>
     */
    public static final int INDEX_ACTIONURL = 43;

    /**
     * <div>istimeout</div>
     */
    public static final int INDEX_ISTIMEOUT = 44;

    /**
     * <div>remindtime</div>
     */
    public static final int INDEX_REMINDTIME = 45;

    /**
     * <div>endtime</div>
     */
    public static final int INDEX_ENDTIME = 46;

    /**
     * <div>createtime</div>
     */
    public static final int INDEX_CREATETIME = 47;

    /**
     * <div>finaltime</div>
     */
    public static final int INDEX_FINALTIME = 48;

    /**
     * <div>participanttype</div>
     */
    public static final int INDEX_PARTICIPANTTYPE = 49;

    /**
     * <div>participant</div>
     */
    public static final int INDEX_PARTICIPANT = 50;

    /**
     * <div>Number of SDO properties (members) allowed in this type</div>
     */
    public static final int SDO_PROPERTY_COUNT = 51;

    /**
     * <div>The number of non SDO properties (members) allowed in this type</div>
     */
    public static final int EXTENDED_PROPERTY_COUNT = -1;

    /**
     * <div>Constructs an instance of this type with the default type.</div>
     */
    public WfwaitViewImpl() {
        // Routes through the Type-taking constructor, so both constructors share the one
        // super(type) path. TYPE is not declared in this class, and there are no static imports,
        // so it comes from a supertype.
        this(TYPE);
    }

    /**
     * <div>Constructs an instance of this type with the given type.</div>
     */
    public WfwaitViewImpl(commonj.sdo.Type type) {
        // Takes any Type without comparing it to TYPE here. Every accessor below addresses
        // properties by position 0 to 50 and assumes the layout the INDEX_ constants describe.
        super(type);
    }

    /**
     * <div>Validates the type of this instance against the known Type for this class</div>
     */
    protected void validate() {
        // Compares this instance with TYPE, not with whatever type was passed to the constructor.
        // This is where an instance built through the Type-taking constructor with a different
        // type gets told apart.
        validateType(TYPE);
    }

    /**
     * <div> Returns the value of property 'workItemID'.</div>
     *
     * @return return the property value. 
     */
    public java.math.BigDecimal getWorkItemID() {
        // The literal 0 must stay equal to INDEX_WORKITEMID. The accessors never read the INDEX_
        // constants, so renumbering a constant without editing its getter and setter leaves them
        // pointing at different properties. Because lookup is by position, the mixed-case name
        // workItemID does not have to match the lowercase property name.
        return com.peldelia.ext.data.sdo.DataUtil.toBigDecimal(super.getByIndex(0, true));
    }

    /**
     * <div> Sets the 'workItemID'.</div>
     *
     * @param workItemID - the property value. 
     */
    public void setWorkItemID(java.math.BigDecimal workItemID) {
        // Stores the value through setByIndex without converting it. The only conversion in this
        // class happens on read, so whatever is stored at index 0 comes back through toBigDecimal.
        super.setByIndex(0, workItemID);
    }

    /**
     * <div> Returns the value of property 'activityinstid'.</div>
     *
     * @return return the property value. 
     */
    public java.math.BigDecimal getActivityinstid() {
        // Index 1 must match INDEX_ACTIVITYINSTID. Indexes 0 to 3 form the run of numeric instance
        // ids, all read through toBigDecimal.
        return com.peldelia.ext.data.sdo.DataUtil.toBigDecimal(super.getByIndex(1, true));
    }

    /**
     * <div> Sets the 'activityinstid'.</div>
     *
     * @param activityinstid - the property value. 
     */
    public void setActivityinstid(java.math.BigDecimal activityinstid) {
        super.setByIndex(1, activityinstid);
    }

    /**
     * <div> Returns the value of property 'processinstid'.</div>
     *
     * @return return the property value. 
     */
    public java.math.BigDecimal getProcessinstid() {
        // Index 2 must match INDEX_PROCESSINSTID and is read as a BigDecimal, like the other ids
        // in slots 0 to 3.
        return com.peldelia.ext.data.sdo.DataUtil.toBigDecimal(super.getByIndex(2, true));
    }

    /**
     * <div> Sets the 'processinstid'.</div>
     *
     * @param processinstid - the property value. 
     */
    public void setProcessinstid(java.math.BigDecimal processinstid) {
        super.setByIndex(2, processinstid);
    }

    /**
     * <div> Returns the value of property 'rootprocinstid'.</div>
     *
     * @return return the property value. 
     */
    public java.math.BigDecimal getRootprocinstid() {
        // Index 3 must match INDEX_ROOTPROCINSTID. It is the last of the BigDecimal ids before the
        // String job fields start at 4.
        return com.peldelia.ext.data.sdo.DataUtil.toBigDecimal(super.getByIndex(3, true));
    }

    /**
     * <div> Sets the 'rootprocinstid'.</div>
     *
     * @param rootprocinstid - the property value. 
     */
    public void setRootprocinstid(java.math.BigDecimal rootprocinstid) {
        super.setByIndex(3, rootprocinstid);
    }

    /**
     * <div> Returns the value of property 'jobid'.</div>
     *
     * @return return the property value. 
     */
    public java.lang.String getJobid() {
        // Index 4 opens the String run 4 to 11. Although named an id, jobid is read as text,
        // unlike the numeric ids in 0 to 3.
        return com.peldelia.ext.data.sdo.DataUtil.toString(super.getByIndex(4, true));
    }

    /**
     * <div> Sets the 'jobid'.</div>
     *
     * @param jobid - the property value. 
     */
    public void setJobid(java.lang.String jobid) {
        super.setByIndex(4, jobid);
    }

    /**
     * <div> Returns the value of property 'jobcode'.</div>
     *
     * @return return the property value. 
     */
    public java.lang.String getJobcode() {
        return com.peldelia.ext.data.sdo.DataUtil.toString(super.getByIndex(5, true));
    }

    /**
     * <div> Sets the 'jobcode'.</div>
     *
     * @param jobcode - the property value. 
     */
    public void setJobcode(java.lang.String jobcode) {
        super.setByIndex(5, jobcode);
    }

    /**
     * <div> Returns the value of property 'jobtitle'.</div>
     *
     * @return return the property value. 
     */
    public java.lang.String getJobtitle() {
        return com.peldelia.ext.data.sdo.DataUtil.toString(super.getByIndex(6, true));
    }

    /**
     * <div> Sets the 'jobtitle'.</div>
     *
     * @param jobtitle - the property value. 
     */
    public void setJobtitle(java.lang.String jobtitle) {
        super.setByIndex(6, jobtitle);
    }

    /**
     * <div> Returns the value of property 'jobtype'.</div>
     *
     * @return return the property value. 
     */
    public java.lang.String getJobtype() {
        return com.peldelia.ext.data.sdo.DataUtil.toString(super.getByIndex(7, true));
    }

    /**
     * <div> Sets the 'jobtype'.</div>
     *
     * @param jobtype - the property value. 
     */
    public void setJobtype(java.lang.String jobtype) {
        super.setByIndex(7, jobtype);
    }

    /**
     * <div> Returns the value of property 'shard'.</div>
     *
     * @return return the property value. 
     */
    public java.lang.String getShard() {
        // Index 8 must match INDEX_SHARD and is read as a String through toString.
        return com.peldelia.ext.data.sdo.DataUtil.toString(super.getByIndex(8, true));
    }

    /**
     * <div> Sets the 'shard'.</div>
     *
     * @param shard - the property value. 
     */
    public void setShard(java.lang.String shard) {
        super.setByIndex(8, shard);
    }

    /**
     * <div> Returns the value of property 'businessid'.</div>
     *
     * @return return the property value. 
     */
    public java.lang.String getBusinessid() {
        return com.peldelia.ext.data.sdo.DataUtil.toString(super.getByIndex(9, true));
    }

    /**
     * <div> Sets the 'businessid'.</div>
     *
     * @param businessid - the property value. 
     */
    public void setBusinessid(java.lang.String businessid) {
        super.setByIndex(9, businessid);
    }

    /**
     * <div> Returns the value of property 'productcode'.</div>
     *
     * @return return the property value. 
     */
    public java.lang.String getProductcode() {
        return com.peldelia.ext.data.sdo.DataUtil.toString(super.getByIndex(10, true));
    }

    /**
     * <div> Sets the 'productcode'.</div>
     *
     * @param productcode - the property value. 
     */
    public void setProductcode(java.lang.String productcode) {
        super.setByIndex(10, productcode);
    }

    /**
     * <div> Returns the value of property 'majorcode'.</div>
     *
     * @return return the property value. 
     */
    public java.lang.String getMajorcode() {
        return com.peldelia.ext.data.sdo.DataUtil.toString(super.getByIndex(11, true));
    }

    /**
     * <div> Sets the 'majorcode'.</div>
     *
     * @param majorcode - the property value. 
     */
    public void setMajorcode(java.lang.String majorcode) {
        super.setByIndex(11, majorcode);
    }

    /**
     * <div> Returns the value of property 'jobstarttime'.</div>
     *
     * @return return the property value. 
     */
    public java.util.Date getJobstarttime() {
        // Indexes 12 to 14 are the job dates, read through toDate. Moving one of these getters to
        // another slot changes the conversion applied to that slot's value.
        return com.peldelia.ext.data.sdo.DataUtil.toDate(super.getByIndex(12, true));
    }

    /**
     * <div> Sets the 'jobstarttime'.</div>
     *
     * @param jobstarttime - the property value. 
     */
    public void setJobstarttime(java.util.Date jobstarttime) {
        super.setByIndex(12, jobstarttime);
    }

    /**
     * <div> Returns the value of property 'jobendtime'.</div>
     *
     * @return return the property value. 
     */
    public java.util.Date getJobendtime() {
        return com.peldelia.ext.data.sdo.DataUtil.toDate(super.getByIndex(13, true));
    }

    /**
     * <div> Sets the 'jobendtime'.</div>
     *
     * @param jobendtime - the property value. 
     */
    public void setJobendtime(java.util.Date jobendtime) {
        super.setByIndex(13, jobendtime);
    }

    /**
     * <div> Returns the value of property 'rebacktime'.</div>
     *
     * @return return the property value. 
     */
    public java.util.Date getRebacktime() {
        // Index 14 must match INDEX_REBACKTIME. It is the last of the three job dates.
        return com.peldelia.ext.data.sdo.DataUtil.toDate(super.getByIndex(14, true));
    }

    /**
     * <div> Sets the 'rebacktime'.</div>
     *
     * @param rebacktime - the property value. 
     */
    public void setRebacktime(java.util.Date rebacktime) {
        super.setByIndex(14, rebacktime);
    }

    /**
     * <div> Returns the value of property 'receiverid'.</div>
     *
     * @return return the property value. 
     */
    public java.lang.String getReceiverid() {
        // Indexes 15 and 16 hold the receiver and sender ids as Strings, not BigDecimal.
        return com.peldelia.ext.data.sdo.DataUtil.toString(super.getByIndex(15, true));
    }

    /**
     * <div> Sets the 'receiverid'.</div>
     *
     * @param receiverid - the property value. 
     */
    public void setReceiverid(java.lang.String receiverid) {
        super.setByIndex(15, receiverid);
    }

    /**
     * <div> Returns the value of property 'senderid'.</div>
     *
     * @return return the property value. 
     */
    public java.lang.String getSenderid() {
        return com.peldelia.ext.data.sdo.DataUtil.toString(super.getByIndex(16, true));
    }

    /**
     * <div> Sets the 'senderid'.</div>
     *
     * @param senderid - the property value. 
     */
    public void setSenderid(java.lang.String senderid) {
        super.setByIndex(16, senderid);
    }

    /**
     * <div> Returns the value of property 'rootnmcolumn1'.</div>
     *
     * @return return the property value. 
     */
    public java.math.BigDecimal getRootnmcolumn1() {
        // Indexes 17 and 18 are numeric and read through toBigDecimal, while 19 and 20 hold the
        // text counterparts read through toString.
        return com.peldelia.ext.data.sdo.DataUtil.toBigDecimal(super.getByIndex(17, true));
    }

    /**
     * <div> Sets the 'rootnmcolumn1'.</div>
     *
     * @param rootnmcolumn1 - the property value. 
     */
    public void setRootnmcolumn1(java.math.BigDecimal rootnmcolumn1) {
        super.setByIndex(17, rootnmcolumn1);
    }

    /**
     * <div> Returns the value of property 'rootnmcolumn2'.</div>
     *
     * @return return the property value. 
     */
    public java.math.BigDecimal getRootnmcolumn2() {
        return com.peldelia.ext.data.sdo.DataUtil.toBigDecimal(super.getByIndex(18, true));
    }

    /**
     * <div> Sets the 'rootnmcolumn2'.</div>
     *
     * @param rootnmcolumn2 - the property value. 
     */
    public void setRootnmcolumn2(java.math.BigDecimal rootnmcolumn2) {
        super.setByIndex(18, rootnmcolumn2);
    }

    /**
     * <div> Returns the value of property 'rootvccolumn1'.</div>
     *
     * @return return the property value. 
     */
    public java.lang.String getRootvccolumn1() {
        // Index 19 must match INDEX_ROOTVCCOLUMN1 and is read as a String.
        return com.peldelia.ext.data.sdo.DataUtil.toString(super.getByIndex(19, true));
    }

    /**
     * <div> Sets the 'rootvccolumn1'.</div>
     *
     * @param rootvccolumn1 - the property value. 
     */
    public void setRootvccolumn1(java.lang.String rootvccolumn1) {
        super.setByIndex(19, rootvccolumn1);
    }

    /**
     * <div> Returns the value of property 'rootvccolumn2'.</div>
     *
     * @return return the property value. 
     */
    public java.lang.String getRootvccolumn2() {
        return com.peldelia.ext.data.sdo.DataUtil.toString(super.getByIndex(20, true));
    }

    /**
     * <div> Sets the 'rootvccolumn2'.</div>
     *
     * @param rootvccolumn2 - the property value. 
     */
    public void setRootvccolumn2(java.lang.String rootvccolumn2) {
        super.setByIndex(20, rootvccolumn2);
    }

    /**
     * <div> Returns the value of property 'strcolumn1'.</div>
     *
     * @return return the property value. 
     */
    public java.lang.String getStrcolumn1() {
        // Indexes 21 to 30 are the ten String columns. strcolumn1 sits at 21, so strcolumnN sits
        // at 20 plus N, for example strcolumn10 at 30.
        return com.peldelia.ext.data.sdo.DataUtil.toString(super.getByIndex(21, true));
    }

    /**
     * <div> Sets the 'strcolumn1'.</div>
     *
     * @param strcolumn1 - the property value. 
     */
    public void setStrcolumn1(java.lang.String strcolumn1) {
        super.setByIndex(21, strcolumn1);
    }

    /**
     * <div> Returns the value of property 'strcolumn2'.</div>
     *
     * @return return the property value. 
     */
    public java.lang.String getStrcolumn2() {
        return com.peldelia.ext.data.sdo.DataUtil.toString(super.getByIndex(22, true));
    }

    /**
     * <div> Sets the 'strcolumn2'.</div>
     *
     * @param strcolumn2 - the property value. 
     */
    public void setStrcolumn2(java.lang.String strcolumn2) {
        super.setByIndex(22, strcolumn2);
    }

    /**
     * <div> Returns the value of property 'strcolumn3'.</div>
     *
     * @return return the property value. 
     */
    public java.lang.String getStrcolumn3() {
        return com.peldelia.ext.data.sdo.DataUtil.toString(super.getByIndex(23, true));
    }

    /**
     * <div> Sets the 'strcolumn3'.</div>
     *
     * @param strcolumn3 - the property value. 
     */
    public void setStrcolumn3(java.lang.String strcolumn3) {
        super.setByIndex(23, strcolumn3);
    }

    /**
     * <div> Returns the value of property 'strcolumn4'.</div>
     *
     * @return return the property value. 
     */
    public java.lang.String getStrcolumn4() {
        return com.peldelia.ext.data.sdo.DataUtil.toString(super.getByIndex(24, true));
    }

    /**
     * <div> Sets the 'strcolumn4'.</div>
     *
     * @param strcolumn4 - the property value. 
     */
    public void setStrcolumn4(java.lang.String strcolumn4) {
        super.setByIndex(24, strcolumn4);
    }

    /**
     * <div> Returns the value of property 'strcolumn5'.</div>
     *
     * @return return the property value. 
     */
    public java.lang.String getStrcolumn5() {
        return com.peldelia.ext.data.sdo.DataUtil.toString(super.getByIndex(25, true));
    }

    /**
     * <div> Sets the 'strcolumn5'.</div>
     *
     * @param strcolumn5 - the property value. 
     */
    public void setStrcolumn5(java.lang.String strcolumn5) {
        super.setByIndex(25, strcolumn5);
    }

    /**
     * <div> Returns the value of property 'strcolumn6'.</div>
     *
     * @return return the property value. 
     */
    public java.lang.String getStrcolumn6() {
        return com.peldelia.ext.data.sdo.DataUtil.toString(super.getByIndex(26, true));
    }

    /**
     * <div> Sets the 'strcolumn6'.</div>
     *
     * @param strcolumn6 - the property value. 
     */
    public void setStrcolumn6(java.lang.String strcolumn6) {
        super.setByIndex(26, strcolumn6);
    }

    /**
     * <div> Returns the value of property 'strcolumn7'.</div>
     *
     * @return return the property value. 
     */
    public java.lang.String getStrcolumn7() {
        return com.peldelia.ext.data.sdo.DataUtil.toString(super.getByIndex(27, true));
    }

    /**
     * <div> Sets the 'strcolumn7'.</div>
     *
     * @param strcolumn7 - the property value. 
     */
    public void setStrcolumn7(java.lang.String strcolumn7) {
        super.setByIndex(27, strcolumn7);
    }

    /**
     * <div> Returns the value of property 'strcolumn8'.</div>
     *
     * @return return the property value. 
     */
    public java.lang.String getStrcolumn8() {
        return com.peldelia.ext.data.sdo.DataUtil.toString(super.getByIndex(28, true));
    }

    /**
     * <div> Sets the 'strcolumn8'.</div>
     *
     * @param strcolumn8 - the property value. 
     */
    public void setStrcolumn8(java.lang.String strcolumn8) {
        super.setByIndex(28, strcolumn8);
    }

    /**
     * <div> Returns the value of property 'strcolumn9'.</div>
     *
     * @return return the property value. 
     */
    public java.lang.String getStrcolumn9() {
        return com.peldelia.ext.data.sdo.DataUtil.toString(super.getByIndex(29, true));
    }

    /**
     * <div> Sets the 'strcolumn9'.</div>
     *
     * @param strcolumn9 - the property value. 
     */
    public void setStrcolumn9(java.lang.String strcolumn9) {
        super.setByIndex(29, strcolumn9);
    }

    /**
     * <div> Returns the value of property 'strcolumn10'.</div>
     *
     * @return return the property value. 
     */
    public java.lang.String getStrcolumn10() {
        // Index 30 is strcolumn10, which is 20 plus 10. It is the last String column before the
        // dates at 31.
        return com.peldelia.ext.data.sdo.DataUtil.toString(super.getByIndex(30, true));
    }

    /**
     * <div> Sets the 'strcolumn10'.</div>
     *
     * @param strcolumn10 - the property value. 
     */
    public void setStrcolumn10(java.lang.String strcolumn10) {
        super.setByIndex(30, strcolumn10);
    }

    /**
     * <div> Returns the value of property 'datcolumn1'.</div>
     *
     * @return return the property value. 
     */
    public java.util.Date getDatcolumn1() {
        // Indexes 31 and 32 are read through toDate. datcolumnN sits at 30 plus N.
        return com.peldelia.ext.data.sdo.DataUtil.toDate(super.getByIndex(31, true));
    }

    /**
     * <div> Sets the 'datcolumn1'.</div>
     *
     * @param datcolumn1 - the property value. 
     */
    public void setDatcolumn1(java.util.Date datcolumn1) {
        super.setByIndex(31, datcolumn1);
    }

    /**
     * <div> Returns the value of property 'datcolumn2'.</div>
     *
     * @return return the property value. 
     */
    public java.util.Date getDatcolumn2() {
        return com.peldelia.ext.data.sdo.DataUtil.toDate(super.getByIndex(32, true));
    }

    /**
     * <div> Sets the 'datcolumn2'.</div>
     *
     * @param datcolumn2 - the property value. 
     */
    public void setDatcolumn2(java.util.Date datcolumn2) {
        super.setByIndex(32, datcolumn2);
    }

    /**
     * <div> Returns the value of property 'numcolumn1'.</div>
     *
     * @return return the property value. 
     */
    public java.math.BigDecimal getNumcolumn1() {
        // Indexes 33 and 34 are read through toBigDecimal. numcolumnN sits at 32 plus N.
        return com.peldelia.ext.data.sdo.DataUtil.toBigDecimal(super.getByIndex(33, true));
    }

    /**
     * <div> Sets the 'numcolumn1'.</div>
     *
     * @param numcolumn1 - the property value. 
     */
    public void setNumcolumn1(java.math.BigDecimal numcolumn1) {
        super.setByIndex(33, numcolumn1);
    }

    /**
     * <div> Returns the value of property 'numcolumn2'.</div>
     *
     * @return return the property value. 
     */
    public java.math.BigDecimal getNumcolumn2() {
        return com.peldelia.ext.data.sdo.DataUtil.toBigDecimal(super.getByIndex(34, true));
    }

    /**
     * <div> Sets the 'numcolumn2'.</div>
     *
     * @param numcolumn2 - the property value. 
     */
    public void setNumcolumn2(java.math.BigDecimal numcolumn2) {
        super.setByIndex(34, numcolumn2);
    }

    /**
     * <div> Returns the value of property 'appid'.</div>
     *
     * @return return the property value. 
     */
    public java.lang.String getAppid() {
        // Index 35 must match INDEX_APPID. From here on the slots hold process and activity
        // descriptors rather than generic columns.
        return com.peldelia.ext.data.sdo.DataUtil.toString(super.getByIndex(35, true));
    }

    /**
     * <div> Sets the 'appid'.</div>
     *
     * @param appid - the property value. 
     */
    public void setAppid(java.lang.String appid) {
        super.setByIndex(35, appid);
    }

    /**
     * <div> Returns the value of property 'processinstname'.</div>
     *
     * @return return the property value. 
     */
    public java.lang.String getProcessinstname() {
        return com.peldelia.ext.data.sdo.DataUtil.toString(super.getByIndex(36, true));
    }

    /**
     * <div> Sets the 'processinstname'.</div>
     *
     * @param processinstname - the property value. 
     */
    public void setProcessinstname(java.lang.String processinstname) {
        super.setByIndex(36, processinstname);
    }

    /**
     * <div> Returns the value of property 'processdefid'.</div>
     *
     * @return return the property value. 
     */
    public java.math.BigDecimal getProcessdefid() {
        // Index 37 is read as a BigDecimal, unlike the String activity definition id at index 40.
        return com.peldelia.ext.data.sdo.DataUtil.toBigDecimal(super.getByIndex(37, true));
    }

    /**
     * <div> Sets the 'processdefid'.</div>
     *
     * @param processdefid - the property value. 
     */
    public void setProcessdefid(java.math.BigDecimal processdefid) {
        super.setByIndex(37, processdefid);
    }

    /**
     * <div> Returns the value of property 'processdefname'.</div>
     *
     * @return return the property value. 
     */
    public java.lang.String getProcessdefname() {
        return com.peldelia.ext.data.sdo.DataUtil.toString(super.getByIndex(38, true));
    }

    /**
     * <div> Sets the 'processdefname'.</div>
     *
     * @param processdefname - the property value. 
     */
    public void setProcessdefname(java.lang.String processdefname) {
        super.setByIndex(38, processdefname);
    }

    /**
     * <div> Returns the value of property 'processchname'.</div>
     *
     * @return return the property value. 
     */
    public java.lang.String getProcesschname() {
        // Index 39 must match INDEX_PROCESSCHNAME. It is a separate slot from processdefname at 38
        // and processinstname at 36.
        return com.peldelia.ext.data.sdo.DataUtil.toString(super.getByIndex(39, true));
    }

    /**
     * <div> Sets the 'processchname'.</div>
     *
     * @param processchname - the property value. 
     */
    public void setProcesschname(java.lang.String processchname) {
        super.setByIndex(39, processchname);
    }

    /**
     * <div> Returns the value of property 'activitydefid'.</div>
     *
     * @return return the property value. 
     */
    public java.lang.String getActivitydefid() {
        // Index 40 is read as a String, while the process definition id at index 37 is read as a
        // BigDecimal. Comparing the two kinds of id needs an explicit conversion by the caller.
        return com.peldelia.ext.data.sdo.DataUtil.toString(super.getByIndex(40, true));
    }

    /**
     * <div> Sets the 'activitydefid'.</div>
     *
     * @param activitydefid - the property value. 
     */
    public void setActivitydefid(java.lang.String activitydefid) {
        super.setByIndex(40, activitydefid);
    }

    /**
     * <div> Returns the value of property 'activityinstname'.</div>
     *
     * @return return the property value. 
     */
    public java.lang.String getActivityinstname() {
        return com.peldelia.ext.data.sdo.DataUtil.toString(super.getByIndex(41, true));
    }

    /**
     * <div> Sets the 'activityinstname'.</div>
     *
     * @param activityinstname - the property value. 
     */
    public void setActivityinstname(java.lang.String activityinstname) {
        super.setByIndex(41, activityinstname);
    }

    /**
     * <div> Returns the value of property 'currentstate'.</div>
     *
     * @return return the property value. 
     */
    public java.math.BigDecimal getCurrentstate() {
        // Index 42 is read as a BigDecimal, so callers compare states numerically, for example
        // with compareTo, rather than by text.
        return com.peldelia.ext.data.sdo.DataUtil.toBigDecimal(super.getByIndex(42, true));
    }

    /**
     * <div> Sets the 'currentstate'.</div>
     *
     * @param currentstate - the property value. 
     */
    public void setCurrentstate(java.math.BigDecimal currentstate) {
        // Takes a BigDecimal for index 42. The state values this slot holds are not defined in
        // this class.
        super.setByIndex(42, currentstate);
    }

    /**
     * <div> Returns the value of property 'actionurl'.</div>
     *
     * @return return the property value. 
     */
    public java.lang.String getActionurl() {
        // Index 43 is read as plain text. Nothing in this class checks its format.
        return com.peldelia.ext.data.sdo.DataUtil.toString(super.getByIndex(43, true));
    }

    /**
     * <div> Sets the 'actionurl'.</div>
     *
     * @param actionurl - the property value. 
     */
    public void setActionurl(java.lang.String actionurl) {
        super.setByIndex(43, actionurl);
    }

    /**
     * <div> Returns the value of property 'istimeout'.</div>
     *
     * @return return the property value. 
     */
    public java.lang.String getIstimeout() {
        // Index 44 is read as a String through toString, not as a boolean. Callers test its text,
        // and the set of values it holds is not fixed by this class.
        return com.peldelia.ext.data.sdo.DataUtil.toString(super.getByIndex(44, true));
    }

    /**
     * <div> Sets the 'istimeout'.</div>
     *
     * @param istimeout - the property value. 
     */
    public void setIstimeout(java.lang.String istimeout) {
        // Accepts any String, with no check on its content, for index 44.
        super.setByIndex(44, istimeout);
    }

    /**
     * <div> Returns the value of property 'remindtime'.</div>
     *
     * @return return the property value. 
     */
    public java.util.Date getRemindtime() {
        // Indexes 45 to 48 are four separate date slots, read through toDate. This class keeps no
        // ordering between them.
        return com.peldelia.ext.data.sdo.DataUtil.toDate(super.getByIndex(45, true));
    }

    /**
     * <div> Sets the 'remindtime'.</div>
     *
     * @param remindtime - the property value. 
     */
    public void setRemindtime(java.util.Date remindtime) {
        super.setByIndex(45, remindtime);
    }

    /**
     * <div> Returns the value of property 'endtime'.</div>
     *
     * @return return the property value. 
     */
    public java.util.Date getEndtime() {
        return com.peldelia.ext.data.sdo.DataUtil.toDate(super.getByIndex(46, true));
    }

    /**
     * <div> Sets the 'endtime'.</div>
     *
     * @param endtime - the property value. 
     */
    public void setEndtime(java.util.Date endtime) {
        super.setByIndex(46, endtime);
    }

    /**
     * <div> Returns the value of property 'createtime'.</div>
     *
     * @return return the property value. 
     */
    public java.util.Date getCreatetime() {
        // Index 47 must match INDEX_CREATETIME. It is not the same slot as the job dates at 12 and
        // 13.
        return com.peldelia.ext.data.sdo.DataUtil.toDate(super.getByIndex(47, true));
    }

    /**
     * <div> Sets the 'createtime'.</div>
     *
     * @param createtime - the property value. 
     */
    public void setCreatetime(java.util.Date createtime) {
        super.setByIndex(47, createtime);
    }

    /**
     * <div> Returns the value of property 'finaltime'.</div>
     *
     * @return return the property value. 
     */
    public java.util.Date getFinaltime() {
        return com.peldelia.ext.data.sdo.DataUtil.toDate(super.getByIndex(48, true));
    }

    /**
     * <div> Sets the 'finaltime'.</div>
     *
     * @param finaltime - the property value. 
     */
    public void setFinaltime(java.util.Date finaltime) {
        super.setByIndex(48, finaltime);
    }

    /**
     * <div> Returns the value of property 'participanttype'.</div>
     *
     * @return return the property value. 
     */
    public java.lang.String getParticipanttype() {
        // Index 49 must match INDEX_PARTICIPANTTYPE and is read as a String. Its values are not
        // fixed by this class.
        return com.peldelia.ext.data.sdo.DataUtil.toString(super.getByIndex(49, true));
    }

    /**
     * <div> Sets the 'participanttype'.</div>
     *
     * @param participanttype - the property value. 
     */
    public void setParticipanttype(java.lang.String participanttype) {
        super.setByIndex(49, participanttype);
    }

    /**
     * <div> Returns the value of property 'participant'.</div>
     *
     * @return return the property value. 
     */
    public java.lang.String getParticipant() {
        // Index 50 is the last slot, and SDO_PROPERTY_COUNT is 51, which is this index plus one. A
        // new property takes index 51, a new INDEX_ constant, a matching accessor pair, and a
        // count raised to 52.
        return com.peldelia.ext.data.sdo.DataUtil.toString(super.getByIndex(50, true));
    }

    /**
     * <div> Sets the 'participant'.</div>
     *
     * @param participant - the property value. 
     */
    public void setParticipant(java.lang.String participant) {
        // Writes the last slot, 50. Any setter written for a new property must use an index at or
        // above SDO_PROPERTY_COUNT only after that count is raised.
        super.setByIndex(50, participant);
    }

}
