/*
 * Declares the typed interface of the SDO type "wfbizinfo" in namespace
 * com.allavan.workflow.impl.ext.bizinfo. TYPE is looked up once in TypeHelper, and FACTORY builds
 * instances of it through DataFactory. The getters and setters give typed access to the 32
 * properties that wfbizinfoImpl stores by index.
 */
package com.allavan.workflow.impl.ext.bizinfo;

import com.allavan.data.sdo.IObjectFactory;

import commonj.sdo.DataObject;
import commonj.sdo.Type;
import commonj.sdo.helper.DataFactory;
import commonj.sdo.helper.TypeHelper;

import java.math.BigDecimal;
import java.util.Date;

/**
 * @see com.allavan.workflow.impl.ext.bizinfo.impl.wfbizinfoImpl
 */
public interface wfbizinfo extends DataObject {
       /**
        * This is the namespace joined to the type name with a dot, the same two parts passed to
        * getType below.
        */
       String QNAME ="com.allavan.workflow.impl.ext.bizinfo.wfbizinfo";   
       
       /**
        * The lookup runs once, when the interface is initialized, so the type must already be
        * registered with TypeHelper by then; wfbizinfoImpl's no-argument constructor and FACTORY
        * both use this value.
        */
       Type TYPE = TypeHelper.INSTANCE.getType("com.allavan.workflow.impl.ext.bizinfo", "wfbizinfo");

		IObjectFactory<wfbizinfo> FACTORY = new IObjectFactory<wfbizinfo>() {

			// The cast succeeds only if DataFactory creates a wfbizinfo implementation for TYPE;
			// otherwise ClassCastException is thrown here.
			public wfbizinfo create() {
				DataObject obj = DataFactory.INSTANCE.create(TYPE);
				return (wfbizinfo) obj;
			}

		};
       
		  /**
		   * The process instance ID is a BigDecimal, stored at index 0 in wfbizinfoImpl.
		   */
		  BigDecimal getProcessInstID();
		  void setProcessInstID(BigDecimal processInstID);
		  	
		  String getBizTableName();
		  void setBizTableName(String bizTableName);
		  	
		  /**
		   * Ten string columns follow, numbered 1 to 10, then ten BigDecimal and ten Date columns
		   * with the same numbering.
		   */
		  String getVcColumn1();
		  void setVcColumn1(String vcColumn1);
		  	
		  String getVcColumn2();
		  void setVcColumn2(String vcColumn2);
		  	
		  String getVcColumn3();
		  void setVcColumn3(String vcColumn3);
		  	
		  String getVcColumn4();
		  void setVcColumn4(String vcColumn4);
		  	
		  String getVcColumn5();
		  void setVcColumn5(String vcColumn5);
		  	
		  String getVcColumn6();
		  void setVcColumn6(String vcColumn6);
		  	
		  String getVcColumn7();
		  void setVcColumn7(String vcColumn7);
		  	
		  String getVcColumn8();
		  void setVcColumn8(String vcColumn8);
		  	
		  String getVcColumn9();
		  void setVcColumn9(String vcColumn9);
		  	
		  String getVcColumn10();
		  void setVcColumn10(String vcColumn10);
		  	
		  /**
		   * The decimal columns map to indices 12 to 21 in wfbizinfoImpl.
		   */
		  BigDecimal getNmColumn1();
		  void setNmColumn1(BigDecimal nmColumn1);
		  	
		  BigDecimal getNmColumn2();
		  void setNmColumn2(BigDecimal nmColumn2);
		  	
		  BigDecimal getNmColumn3();
		  void setNmColumn3(BigDecimal nmColumn3);
		  	
		  BigDecimal getNmColumn4();
		  void setNmColumn4(BigDecimal nmColumn4);
		  	
		  BigDecimal getNmColumn5();
		  void setNmColumn5(BigDecimal nmColumn5);
		  	
		  BigDecimal getNmColumn6();
		  void setNmColumn6(BigDecimal nmColumn6);
		  	
		  BigDecimal getNmColumn7();
		  void setNmColumn7(BigDecimal nmColumn7);
		  	
		  BigDecimal getNmColumn8();
		  void setNmColumn8(BigDecimal nmColumn8);
		  	
		  BigDecimal getNmColumn9();
		  void setNmColumn9(BigDecimal nmColumn9);
		  	
		  BigDecimal getNmColumn10();
		  void setNmColumn10(BigDecimal nmColumn10);
		  	
		  /**
		   * The date columns map to indices 22 to 31 in wfbizinfoImpl.
		   */
		  Date getDtColumn1();
		  void setDtColumn1(Date dtColumn1);
		  	
		  Date getDtColumn2();
		  void setDtColumn2(Date dtColumn2);
		  	
		  Date getDtColumn3();
		  void setDtColumn3(Date dtColumn3);
		  	
		  Date getDtColumn4();
		  void setDtColumn4(Date dtColumn4);
		  	
		  Date getDtColumn5();
		  void setDtColumn5(Date dtColumn5);
		  	
		  Date getDtColumn6();
		  void setDtColumn6(Date dtColumn6);
		  	
		  Date getDtColumn7();
		  void setDtColumn7(Date dtColumn7);
		  	
		  Date getDtColumn8();
		  void setDtColumn8(Date dtColumn8);
		  	
		  Date getDtColumn9();
		  void setDtColumn9(Date dtColumn9);
		  	
		  Date getDtColumn10();
		  void setDtColumn10(Date dtColumn10);
		  	
  	 
}
