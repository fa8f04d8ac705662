package com.peldelia.bps.data;

import java.util.HashMap;

/**
 * 目录表对象<br>
 * 
 * 
 * WFBizCatalog对象对应表PRO_BIZ_CATALOG <br>
 * 
 * <h1>表PRO_BIZ_CATALOG说明:</h1> <table border="1" style="border-collapse: collapse;" > <tr
 * bgcolor="#00CCFF" > <th >字段名称</th> <th >字段说明</th> <th >类型</th> <th >长度</th> <th
 * >键类型</th> <th >是否空</th> <th >缺省值</th> </tr> <tr align="left" > <td>catalogUUID </td>
 * <td>目录UUID </td> <td> CHAR </td> <td>32 </td> <td>PK </td> <td>不空 </td> <td>  </td> </tr>
 * <tr align="left" > <td>catalogName </td> <td>目录名称 </td> <td> VARCHAR </td> <td>256 </td>
 * <td> </td> <td>不空 </td> <td>  </td> </tr> <tr align="left" > <td>parentCatalogUUID </td>
 * <td>父节点UUID </td> <td> CHAR </td> <td>32 </td> <td> </td> <td>允许空 </td> <td>  </td> </tr>
 * <tr align="left" > <td>isLeaf </td> <td>是否叶子 </td> <td> CHAR </td> <td>1 </td> <td>
 * </td> <td>允许空 </td> <td>0 </td> </tr> <tr align="left" > <td>seq </td> <td>序号 </td> <td>
 * VARCHAR </td> <td>8 </td> <td> </td> <td>允许空 </td> <td>  </td> </tr> <tr align="left" >
 * <td>demo </td> <td>说明 </td> <td> VARCHAR </td> <td>256 </td> <td> </td> <td>允许空 </td>
 * <td>  </td> </tr> <tr align="left" > <td>uptTime </td> <td>最后一次修改时间 </td> <td>
 * CHAR </td> <td>12 </td> <td> </td> <td>允许空 </td> <td>  </td> </tr> </table>
 * 
 * 
 * 
 */
public class WFBizCatalog extends WFBizResourceObject implements
		Comparable<WFBizCatalog> {

	/**
	 * Serialized catalogs carry this value. Changing it makes previously serialized instances fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = 3198395636274874987L;

	/**
	 * 目录UUID 键CATALOGUUID
	 * 
	 */
	private String catalogUUID;

	/**
	 * 目录名称
	 * 
	 */
	private String catalogName;

	/**
	 * 父节点UUID
	 * 
	 */
	private String parentCatalogUUID;

	/**
	 * 是否叶子
	 * 
	 */
	private String isLeaf;

	/**
	 * 序号
	 * 
	 */
	private String seq;

	/**
	 * 说明
	 * 
	 */
	private String demo;

	/**
	 * 排序号
	 * 
	 */
	private int orderID = Integer.MIN_VALUE + 1;

	/**
	 * 最后一次修改时间
	 * 
	 */
	private String uptTime;
	/**
	 * 直接分类
	 * 
	 */
	private String directFlag;

	/**
	 * 权限信息<br>
	 * key-value格式:权限名称-权限代码
	 * 
	 */
	private HashMap<String, String> permisssionMap = new HashMap<String, String>();

	/**
	 * The key is a permission name such as PERM_0, and the value is its code. Setting a key that
	 * already exists replaces the earlier value. HashMap also accepts null keys and values.
	 */
	public void setPermission(String key, String val) {
		this.permisssionMap.put(key, val);
	}

	/**
	 * Returns null for a key that was never set, and also for a key that was set to null.
	 */
	public String getPermission(String key) {
		return this.permisssionMap.get(key);
	}

	/**
	 * These fields are not final, so toPermType compares against whatever values they hold at call
	 * time.
	 */
	public static String PERM_0 = "permFlow_Manager";
	public static String PERM_1 = "permFlow_Custom";
	public static String PERM_2 = "permFlow_Config";
	public static String PERM_3 = "permResource_Manager";
	public static String PERM_4 = "permResource_Use";

	/**
	 * 获取 目录名称 属性
	 * 
	 * @return String
	 */
	public String getCatalogName() {
		return catalogName;
	}

	/**
	 * 设置 目录名称 属性
	 * 
	 * @param catalogName
	 */
	public void setCatalogName(String catalogName) {
		this.catalogName = catalogName;
	}

	/**
	 * 获取 目录UUID 属性 键CATALOGUUID
	 * 
	 * @return String
	 */
	public String getCatalogUUID() {
		return catalogUUID;
	}

	/**
	 * 设置 目录UUID 属性 键CATALOGUUID
	 * 
	 * @param catalogUUID
	 */
	public void setCatalogUUID(String catalogUUID) {
		this.catalogUUID = catalogUUID;
	}

	/**
	 * 获取 说明 属性
	 * 
	 * @return String
	 */
	public String getDemo() {
		return demo;
	}

	/**
	 * 设置 说明 属性
	 * 
	 * @param demo
	 */
	public void setDemo(String demo) {
		this.demo = demo;
	}

	/**
	 * 获取 是否叶子 属性
	 * 
	 * @return String
	 */
	public String getIsLeaf() {
		return isLeaf;
	}

	/**
	 * 设置 是否叶子 属性
	 * 
	 * @param isLeaf
	 */
	public void setIsLeaf(String isLeaf) {
		this.isLeaf = isLeaf;
	}

	/**
	 * 获取 排序号 属性
	 * 
	 * @return int
	 */
	public int getOrderID() {
		return orderID;
	}

	/**
	 * 设置 排序号 属性
	 * 
	 * @param orderID
	 */
	public void setOrderID(int orderID) {
		this.orderID = orderID;
	}

	/**
	 * 获取 父节点UUID 属性
	 * 
	 * @return String
	 */
	public String getParentCatalogUUID() {
		return parentCatalogUUID;
	}

	/**
	 * 设置 父节点UUID 属性
	 * 
	 * @param parentCatalogUUID
	 */
	public void setParentCatalogUUID(String parentCatalogUUID) {
		this.parentCatalogUUID = parentCatalogUUID;
	}

	/**
	 * 获取 序号 属性
	 * 
	 * @return String
	 */
	public String getSeq() {
		return seq;
	}

	/**
	 * 设置 序号 属性
	 * 
	 * @param seq
	 */
	public void setSeq(String seq) {
		this.seq = seq;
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
	 * The primary key of a catalog is catalogUUID.
	 */
	@Override
	public String getPKValue() {
		return this.getCatalogUUID();
	}

	@Override
	public void setPKValue(String pkvalue) {
		// Writes the same field as setCatalogUUID, so the key and the catalog UUID cannot differ.
		this.setCatalogUUID(pkvalue);
	}

	/**
	 * Maps each PERM_ name to its index digit, for example "permFlow_Config" gives "2". Any other
	 * input is returned unchanged, and that includes null.
	 */
	public static String toPermType(String perm) {
		if (WFBizCatalog.PERM_0.equals(perm)) {
			return "0";
		} else if (WFBizCatalog.PERM_1.equals(perm)) {
			return "1";
		} else if (WFBizCatalog.PERM_2.equals(perm)) {
			return "2";
		} else if (WFBizCatalog.PERM_3.equals(perm)) {
			return "3";
		} else if (WFBizCatalog.PERM_4.equals(perm)) {
			return "4";
		} else {
			return perm;
		}
	}

	/**
	 * Identity rests on catalogUUID alone, so two catalogs whose UUIDs are both null are equal.
	 * The class must match exactly, so a subclass instance never equals a plain WFBizCatalog.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null)
			return false;

		if (obj.getClass() != this.getClass())
			return false;

		WFBizCatalog p = (WFBizCatalog) obj;
		if (this.catalogUUID == null) {
			if (p.getCatalogUUID() != null) {
				return false;
			}
		} else if (!this.catalogUUID.equals(p.getCatalogUUID())) {
			return false;
		}
		return true;
	}

	public String getDirectFlag() {
		return directFlag;
	}

	public void setDirectFlag(String directFlag) {
		this.directFlag = directFlag;
	}

	/**
	 * Orders catalogs by ascending orderID. It compares with < and > instead of subtracting,
	 * because subtraction overflows near the default of Integer.MIN_VALUE + 1. For example, 5 -
	 * (MIN_VALUE + 1) wraps to a negative number. Catalogs with equal orderID compare as 0 even
	 * when their UUIDs differ. A null argument throws NullPointerException.
	 */
	@Override
	public int compareTo(WFBizCatalog o) {
		return this.orderID < o.orderID ? -1 : (this.orderID > o.orderID ? 1
				: 0);
	}
}
