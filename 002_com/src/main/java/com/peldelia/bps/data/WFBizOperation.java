package com.peldelia.bps.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 操作建模关系表<br>
 * 
 * 
 * WFBizOperation对象对应表PRO_BIZ_OPERATION <br>
 * 
 * <h1>表PRO_BIZ_OPERATION说明:</h1> <table border="1" style="border-collapse: collapse;" > <tr
 * bgcolor="#00CCFF" > <th >字段名称</th> <th >字段说明</th> <th >类型</th> <th >长度</th> <th
 * >键类型</th> <th >是否空</th> <th >缺省值</th> </tr> <tr align="left" > <td>busioptUUID </td>
 * <td>操作UUID </td> <td> CHAR </td> <td>32 </td> <td>PK </td> <td> 不空 </td> <td>  </td> </tr>
 * <tr align="left" > <td>busioptName </td> <td>操作名称 </td> <td> VARCHAR </td> <td>256 </td> <td>
 * </td> <td> 不空 </td> <td>  </td> </tr> <tr align="left" > <td>catalogUUID </td> <td>所属目录UUID
 * </td> <td> CHAR </td> <td>32 </td> <td>FK PRO_BIZ_CATALOG </td> <td> 不空 </td> <td>  </td>
 * </tr> <tr align="left" > <td>busioptImpl </td> <td>引用操作接口的类名 </td> <td> VARCHAR
 * </td> <td>256 </td> <td> </td> <td> 不空 </td> <td>  </td> </tr> <tr align="left" >
 * <td>busioptType </td> <td>操作类型(0 Java操作 1 MQSeries操作 2 Bpel操作 3 SCA操作 4 Http操作 10
 * 协作操作 5 数据库存储过程、PL/SQL 6 Java静态调用 ) </td> <td> CHAR </td> <td>2 </td> <td>PK </td>
 * <td> 不空 </td> <td>  </td> </tr> <tr align="left" > <td>busioptScope </td> <td>操作作用范围(0
 * 流程 1 数据 ) </td> <td> CHAR </td> <td>1 </td> <td> </td> <td> 不空 </td> <td>  </td> </tr>
 * <tr align="left" > <td>mark </td> <td>标识(增删改) </td> <td> CHAR </td> <td>1 </td> <td> </td>
 * <td> 不空 </td> <td>  </td> </tr> <tr align="left" > <td>mdfState </td> <td>修改状态 </td> <td>
 * CHAR </td> <td>1 </td> <td> </td> <td> 不空 </td> <td>  </td> </tr> <tr align="left" >
 * <td>uptTime </td> <td> </td> <td> CHAR </td> <td>12 </td> <td> </td> <td> 不空 </td> <td>
 * </td> </tr> </table>
 * 
 * 
 * 
 */
public class WFBizOperation extends WFBizResourceObject {

	/**
	 * Serialized instances carry this value. Changing it makes them fail to deserialize.
	 */
	private static final long serialVersionUID = -2458784490918538685L;

	/**
	 * 操作UUID 键busioptUUID
	 * 
	 */
	private String busioptUUID;

	/**
	 * 操作名称
	 * 
	 */
	private String busioptName;

	/**
	 * 所属目录UUID 键catalogUUID
	 * 
	 */
	private String catalogUUID;

	/**
	 * 引用操作接口的类名
	 * 
	 */
	private String busioptImpl;

	/**
	 * 操作类型(0 Java操作 1 MQSeries操作 2 Bpel操作 3 SCA操作 4 Http操作 10 协作操作 5 数据库存储过程、PL/SQL 6
	 * Java静态调用 ) 键busioptType
	 * 
	 */
	private String busioptType;

	/**
	 * 操作作用范围(0 流程 1 数据 )
	 * 
	 */
	private String busioptScope;

	/**
	 * 标识(增删改)
	 * 
	 */
	private String mark;

	/**
	 * 修改状态
	 * 
	 */
	private String mdfState;
	/**
	 * 最后一次修改时间
	 * 
	 */
	private String uptTime;

	/**
	 * Package-private and initialized to an empty list, so getParams returns a list even when
	 * setParams is never called.
	 */
	List<WFBizParameter> params = new ArrayList<WFBizParameter>();

	/**
	 * Returns the live list itself. Adding to or removing from the result changes this operation's
	 * parameters.
	 */
	public List<WFBizParameter> getParams() {
		return params;
	}

	/**
	 * A null argument is ignored and the current list is kept, so params never becomes null
	 * through this setter. A non-null list is stored by reference, not copied.
	 */
	public void setParams(List<WFBizParameter> params) {
		if (params == null)
			return;
		this.params = params;
	}

	/**
	 * 获取 引用操作接口的类名 属性
	 * 
	 * @return String
	 */
	public String getBusioptImpl() {
		return busioptImpl;
	}

	/**
	 * 设置 引用操作接口的类名 属性
	 * 
	 * @param busioptImpl
	 */
	public void setBusioptImpl(String busioptImpl) {
		this.busioptImpl = busioptImpl;
	}

	/**
	 * 获取 操作名称 属性
	 * 
	 * @return String
	 */
	public String getBusioptName() {
		return busioptName;
	}

	/**
	 * 设置 操作名称 属性
	 * 
	 * @param busioptName
	 */
	public void setBusioptName(String busioptName) {
		this.busioptName = busioptName;
	}

	/**
	 * 获取 操作作用范围(0 流程 1 数据 ) 属性
	 * 
	 * @return String
	 */
	public String getBusioptScope() {
		return busioptScope;
	}

	/**
	 * 设置 操作作用范围(0 流程 1 数据 ) 属性
	 * 
	 * @param busioptScope
	 */
	public void setBusioptScope(String busioptScope) {
		this.busioptScope = busioptScope;
	}

	/**
	 * 获取 操作类型(0 Java操作 1 MQSeries操作 2 Bpel操作 3 SCA操作 4 Http操作 10
	 * 协作操作 5 数据库存储过程、PL/SQL 6 Java静态调用 ) 属性 键busioptType
	 * 
	 * @return String
	 */
	public String getBusioptType() {
		return busioptType;
	}

	/**
	 * 设置 操作类型(0 Java操作 1 MQSeries操作 2 Bpel操作 3 SCA操作 4 Http操作 10 协作操作 5 数据库存储过程、PL/SQL
	 * 6 Java静态调用 ) 属性 键busioptType
	 * 
	 * @param busioptType
	 */
	public void setBusioptType(String busioptType) {
		// The column is two characters long because the code 10 needs two digits. The value is
		// stored without checking it against the listed codes.
		this.busioptType = busioptType;
	}

	/**
	 * 获取 操作UUID 属性 键busioptUUID
	 * 
	 * @return String
	 */
	public String getBusioptUUID() {
		return busioptUUID;
	}

	/**
	 * 设置 操作UUID 属性 键busioptUUID
	 * 
	 * @param busioptUUID
	 */
	public void setBusioptUUID(String busioptUUID) {
		this.busioptUUID = busioptUUID;
	}

	/**
	 * 获取 所属目录UUID 属性 键catalogUUID
	 * 
	 * @return String
	 */
	public String getCatalogUUID() {
		return catalogUUID;
	}

	/**
	 * 设置 所属目录UUID 属性 键catalogUUID
	 * 
	 * @param catalogUUID
	 */
	public void setCatalogUUID(String catalogUUID) {
		this.catalogUUID = catalogUUID;
	}

	/**
	 * 获取 标识(增删改) 属性
	 * 
	 * @return String
	 */
	public String getMark() {
		return mark;
	}

	/**
	 * 设置 标识(增删改) 属性
	 * 
	 * @param mark
	 */
	public void setMark(String mark) {
		this.mark = mark;
	}

	/**
	 * 获取 修改状态 属性
	 * 
	 * @return String
	 */
	public String getMdfState() {
		return mdfState;
	}

	/**
	 * 设置 修改状态 属性
	 * 
	 * @param mdfState
	 */
	public void setMdfState(String mdfState) {
		this.mdfState = mdfState;
	}

	/**
	 * 获取 最后一次修改时间 属性
	 * 
	 * @return String
	 */
	public String getUptTime() {
		return uptTime;
	}

	/**
	 * 设置 最后一次修改时间 属性
	 * 
	 * @param uptTime
	 */
	public void setUptTime(String uptTime) {
		this.uptTime = uptTime;
	}

	/**
	 * Returns only busioptUUID. busioptType is also marked PK in the table but is not part of this
	 * value.
	 */
	@Override
	public String getPKValue() {
		return this.getBusioptUUID();
	}

	@Override
	public void setPKValue(String pkvalue) {
		// Writes the same field as setBusioptUUID.
		this.setBusioptUUID(pkvalue);
	}
}
