package com.peldelia.bps.data;

/**
 * 人工任务建模关系表<br>
 * 
 * 
 * WFBizHumantask对象对应表PRO_BIZ_HUMANTASK <br>
 * 
 * <h1>表PRO_BIZ_HUMANTASK说明:</h1> <table border="1" style="border-collapse: collapse;" > <tr
 * bgcolor="#00CCFF" > <th >字段名称</th> <th >字段说明</th> <th >类型</th> <th >长度</th> <th
 * >键类型</th> <th >是否空</th> <th >缺省值</th> </tr> <tr align="left" > <td>humantaskUUID
 * </td> <td>人工任务建模UUID </td> <td> CHAR </td> <td>32 </td> <td>PK </td> <td> 不空 </td> <td>
 * </td> </tr> <tr align="left" > <td>humantaskName </td> <td>人工任务建模名称 </td> <td> VARCHAR
 * </td> <td>256 </td> <td> </td> <td> 不空 </td> <td>  </td> </tr> <tr align="left" >
 * <td>catalogUUID </td> <td>所属目录UUID </td> <td> CHAR </td> <td>32 </td> <td>FK
 * PRO_BIZ_CATALOG </td> <td> 不空 </td> <td>  </td> </tr> <tr align="left" > <td>humantaskImpl
 * </td> <td>人工任务定义ID </td> <td> VARCHAR </td> <td>256 </td> <td> </td> <td> 不空
 * </td> <td>  </td> </tr> <tr align="left" > <td>humantaskType </td> <td>人工任务建模类型(0 数据建模
 * /1 流程建模) </td> <td> CHAR </td> <td>1 </td> <td>PK </td> <td> 不空 </td> <td>  </td> </tr>
 * <tr align="left" > <td>mark </td> <td>标识(增删改) </td> <td> CHAR </td> <td>1 </td> <td>
 * </td> <td> 不空 </td> <td>  </td> </tr> <tr align="left" > <td>mdfState </td> <td>修改状态 </td>
 * <td> CHAR </td> <td>1 </td> <td> </td> <td> 不空 </td> <td>  </td> </tr> <tr align="left" >
 * <td>uptTime </td> <td> </td> <td> CHAR </td> <td>12 </td> <td> </td> <td> 不空 </td> <td>
 * </td> </tr> </table>
 * 
 * 
 * 
 */
public class WFBizHumantask extends WFBizResourceObject {

	/**
	 * Serialized instances carry this value. Changing it makes them fail to deserialize.
	 */
	private static final long serialVersionUID = -2027211772259382083L;

	/**
	 * 人工任务建模UUID 键humantaskUUID
	 * 
	 */
	private String humantaskUUID;

	/**
	 * 人工任务建模名称
	 * 
	 */
	private String humantaskName;

	/**
	 * 所属目录UUID 键catalogUUID
	 * 
	 */
	private String catalogUUID;

	/**
	 * 人工任务定义ID
	 * 
	 */
	private String humantaskImpl;

	/**
	 * 人工任务建模类型(0 数据建模/1 流程建模) 键humantaskType
	 * 
	 */
	private String humantaskType;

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
	 * 获取 所属目录UUID 属性 键catalogUUID
	 * 
	 * @return String
	 */
	public String getCatalogUUID() {
		// Implements the WFBizResourceObject accessor. Through it, generic code can find the
		// owning catalog without knowing the concrete type.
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
	 * 获取 人工任务定义ID 属性
	 * 
	 * @return String
	 */
	public String getHumantaskImpl() {
		return humantaskImpl;
	}

	/**
	 * 设置 人工任务定义ID 属性
	 * 
	 * @param humantaskImpl
	 */
	public void setHumantaskImpl(String humantaskImpl) {
		this.humantaskImpl = humantaskImpl;
	}

	/**
	 * 获取 人工任务建模名称 属性
	 * 
	 * @return String
	 */
	public String getHumantaskName() {
		return humantaskName;
	}

	/**
	 * 设置 人工任务建模名称 属性
	 * 
	 * @param humantaskName
	 */
	public void setHumantaskName(String humantaskName) {
		this.humantaskName = humantaskName;
	}

	/**
	 * 获取 人工任务建模类型(0 数据建模/1 流程建模) 属性 键humantaskType
	 * 
	 * @return String
	 */
	public String getHumantaskType() {
		return humantaskType;
	}

	/**
	 * 设置 人工任务建模类型(0 数据建模/1 流程建模) 属性 键humantaskType
	 * 
	 * @param humantaskType
	 */
	public void setHumantaskType(String humantaskType) {
		// The value is stored as given and is not checked against the 0 and 1 codes.
		this.humantaskType = humantaskType;
	}

	/**
	 * 获取 人工任务建模UUID 属性 键humantaskUUID
	 * 
	 * @return String
	 */
	public String getHumantaskUUID() {
		return humantaskUUID;
	}

	/**
	 * 设置 人工任务建模UUID 属性 键humantaskUUID
	 * 
	 * @param humantaskUUID
	 */
	public void setHumantaskUUID(String humantaskUUID) {
		this.humantaskUUID = humantaskUUID;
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
	 * Returns only humantaskUUID. humantaskType is also marked PK in the table but is not part of
	 * this value, so two rows with the same UUID and different types give the same key.
	 */
	@Override
	public String getPKValue() {
		return this.getHumantaskUUID();
	}

	/**
	 * Writes the same field as setHumantaskUUID. catalogUUID is unaffected and must be set
	 * separately.
	 */
	@Override
	public void setPKValue(String pkvalue) {
		this.setHumantaskUUID(pkvalue);
	}
}
