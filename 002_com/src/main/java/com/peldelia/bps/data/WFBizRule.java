package com.peldelia.bps.data;

/**
 * 规则建模关系表<br>
 * 
 * 
 * WFBizRule对象对应表PRO_BIZ_RULE <br>
 * 
 * <h1>表PRO_BIZ_RULE说明:</h1> <table border="1" style="border-collapse: collapse;" > <tr
 * bgcolor="#00CCFF" > <th >字段名称</th> <th >字段说明</th> <th >类型</th> <th >长度</th> <th
 * >键类型</th> <th >是否空</th> <th >缺省值</th> </tr> <tr align="left" > <td>busiruleUUID </td>
 * <td>规则UUID </td> <td> CHAR </td> <td>32 </td> <td>PK </td> <td> 不空 </td> <td>  </td> </tr>
 * <tr align="left" > <td>busiruleName </td> <td>规则名称 </td> <td> VARCHAR </td> <td>256 </td> <td>
 * </td> <td> 不空 </td> <td>  </td> </tr> <tr align="left" > <td>catalogUUID </td> <td>所属目录UUID
 * </td> <td> CHAR </td> <td>32 </td> <td>FK PRO_BIZ_CATALOG </td> <td> 不空 </td> <td>  </td>
 * </tr> <tr align="left" > <td>busiruleType </td> <td>规则定义ID </td> <td> VARCHAR </td> <td>256
 * </td> <td> </td> <td> 不空 </td> <td>  </td> </tr> <tr align="left" > <td>mark </td> <td>标识(增删改)
 * </td> <td> CHAR </td> <td>1 </td> <td> </td> <td> 不空 </td> <td>  </td> </tr> <tr
 * align="left" > <td>mdfState </td> <td>修改状态 </td> <td> CHAR </td> <td>1 </td> <td> </td>
 * <td> 不空 </td> <td>  </td> </tr> <tr align="left" > <td>uptTime </td> <td> </td> <td>
 * CHAR </td> <td>12 </td> <td> </td> <td> 不空 </td> <td>  </td> </tr> </table>
 * 
 * 
 * 
 */
public class WFBizRule extends WFBizResourceObject {
	/**
	 * Serialized instances carry this value. Changing it makes them fail to deserialize.
	 */
	private static final long serialVersionUID = -3868491067904847464L;

	/**
	 * 规则UUID 键busiruleUUID
	 * 
	 */
	private String busiruleUUID;

	/**
	 * 规则名称
	 * 
	 */
	private String busiruleName;

	/**
	 * 所属目录UUID 键catalogUUID
	 * 
	 */
	private String catalogUUID;

	/**
	 * 规则定义ID
	 * 
	 */
	private String busiruleType;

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
	 * 提供者
	 * 
	 */
	private String provider;

	/**
	 * 获取 提供者 属性
	 * 
	 * @return String
	 */
	public String getProvider() {
		// The provider field has no column in the PRO_BIZ_RULE table description above. It is
		// carried only on the object.
		return provider;
	}

	/**
	 * 设置 提供者 属性
	 * 
	 * @param provider
	 */
	public void setProvider(String provider) {
		this.provider = provider;
	}

	/**
	 * 获取 规则名称 属性
	 * 
	 * @return String
	 */
	public String getBusiruleName() {
		return busiruleName;
	}

	/**
	 * 设置 规则名称 属性
	 * 
	 * @param busiruleName
	 */
	public void setBusiruleName(String busiruleName) {
		this.busiruleName = busiruleName;
	}

	/**
	 * 获取 规则定义ID 属性
	 * 
	 * @return String
	 */
	public String getBusiruleType() {
		return busiruleType;
	}

	/**
	 * 设置 规则定义ID 属性
	 * 
	 * @param busiruleType
	 */
	public void setBusiruleType(String busiruleType) {
		this.busiruleType = busiruleType;
	}

	/**
	 * 获取 规则UUID 属性 键busiruleUUID
	 * 
	 * @return String
	 */
	public String getBusiruleUUID() {
		return busiruleUUID;
	}

	/**
	 * 设置 规则UUID 属性 键busiruleUUID
	 * 
	 * @param busiruleUUID
	 */
	public void setBusiruleUUID(String busiruleUUID) {
		this.busiruleUUID = busiruleUUID;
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
	 * The primary key of a rule is busiruleUUID alone.
	 */
	@Override
	public String getPKValue() {
		return this.getBusiruleUUID();
	}

	@Override
	public void setPKValue(String pkvalue) {
		// Writes the same field as setBusiruleUUID. catalogUUID is not touched.
		this.setBusiruleUUID(pkvalue);
	}
}
