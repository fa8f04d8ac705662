package com.peldelia.bps.data;

/**
 * 数据变量、流程变量建模关系表<br>
 * 
 * 
 * WFBizVar对象对应表PRO_BIZ_VAR <br>
 * 
 * <h1>表PRO_BIZ_VAR说明:</h1> <table border="1" style="border-collapse: collapse;" > <tr
 * bgcolor="#00CCFF" > <th >字段名称</th> <th >字段说明</th> <th >类型</th> <th >长度</th> <th
 * >键类型</th> <th >是否空</th> <th >缺省值</th> </tr> <tr align="left" > <td>busivarUUID </td>
 * <td>变量UUID </td> <td> CHAR </td> <td>32 </td> <td>PK </td> <td> 不空 </td> <td>  </td> </tr>
 * <tr align="left" > <td>busivarName </td> <td>变量名称 </td> <td> VARCHAR </td> <td>256 </td> <td>
 * </td> <td> 不空 </td> <td>  </td> </tr> <tr align="left" > <td>catalogUUID </td> <td>所属目录UUID
 * </td> <td> CHAR </td> <td>32 </td> <td>FK PRO_BIZ_CATALOG </td> <td> 不空 </td> <td>  </td>
 * </tr> <tr align="left" > <td>busivarImpl </td> <td>引用的变量接口 </td> <td> VARCHAR </td> <td>256 </td>
 * <td> </td> <td> 不空 </td> <td>PUBLIC </td> </tr> <tr align="left" > <td>busivarScope </td>
 * <td>数据域(0 PUBLIC 1 PROTECTED ) </td> <td> CHAR </td> <td>1 </td> <td> </td> <td> 不空 </td> <td> </td> </tr> <tr align="left" >
 * <td>mark </td> <td>标识(增删改) </td> <td> CHAR </td> <td>1 </td> <td> </td> <td> 不空 </td>
 * <td>  </td> </tr> <tr align="left" > <td>uptTime </td> <td> </td> <td> CHAR </td>
 * <td>12 </td> <td> </td> <td> 不空 </td> <td>  </td> </tr> <tr align="left" > <td>mdfState </td>
 * <td>修改状态 </td> <td> CHAR </td> <td>1 </td> <td> </td> <td> 不空 </td> <td>  </td> </tr>
 * </table>
 * 
 * 
 * 
 */
public class WFBizVar extends WFBizResourceObject {
	/**
	 * Serialized instances carry this value. Changing it makes them fail to deserialize.
	 */
	private static final long serialVersionUID = 3794457714146687210L;

	/**
	 * 变量UUID 键busivarUUID
	 * 
	 */
	private String busivarUUID;

	/**
	 * 变量名称
	 * 
	 */
	private String busivarName;

	/**
	 * 所属目录UUID 键catalogUUID
	 * 
	 */
	private String catalogUUID;

	/**
	 * 引用的变量接口
	 * 
	 */
	private String busivarImpl;

	/**
	 * 数据域(0 PUBLIC 1 PROTECTED )
	 * 
	 */
	private String busivarScope;

	/**
	 * 标识(增删改)
	 * 
	 */
	private String mark;

	/**
	 * 最后一次修改时间
	 * 
	 */
	private String uptTime;
	/**
	 * 修改状态
	 * 
	 */
	private String mdfState;

	/**
	 * 获取 引用的变量接口 属性
	 * 
	 * @return String
	 */
	public String getBusivarImpl() {
		return busivarImpl;
	}

	/**
	 * 设置 引用的变量接口 属性
	 * 
	 * @param busivarImpl
	 */
	public void setBusivarImpl(String busivarImpl) {
		this.busivarImpl = busivarImpl;
	}

	/**
	 * 获取 变量名称 属性
	 * 
	 * @return String
	 */
	public String getBusivarName() {
		return busivarName;
	}

	/**
	 * 设置 变量名称 属性
	 * 
	 * @param busivarName
	 */
	public void setBusivarName(String busivarName) {
		this.busivarName = busivarName;
	}

	/**
	 * 获取 数据域(0 PUBLIC 1 PROTECTED ) 属性
	 * 
	 * @return String
	 */
	public String getBusivarScope() {
		return busivarScope;
	}

	/**
	 * 设置 数据域(0 PUBLIC 1 PROTECTED ) 属性
	 * 
	 * @param busivarScope
	 */
	public void setBusivarScope(String busivarScope) {
		// The value is stored as given and is not checked against the 0 and 1 codes.
		this.busivarScope = busivarScope;
	}

	/**
	 * 获取 变量UUID 属性 键busivarUUID
	 * 
	 * @return String
	 */
	public String getBusivarUUID() {
		return busivarUUID;
	}

	/**
	 * 设置 变量UUID 属性 键busivarUUID
	 * 
	 * @param busivarUUID
	 */
	public void setBusivarUUID(String busivarUUID) {
		this.busivarUUID = busivarUUID;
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
	 * The primary key of a variable is busivarUUID alone.
	 */
	@Override
	public String getPKValue() {
		return this.getBusivarUUID();
	}

	@Override
	public void setPKValue(String pkvalue) {
		// Writes the same field as setBusivarUUID. catalogUUID is not touched.
		this.setBusivarUUID(pkvalue);
	}
}
