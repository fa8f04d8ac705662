package com.peldelia.workflow.model.definition;

import com.peldelia.workflow.api.WFRuntimeException;
import com.peldelia.workflow.commons.utility.StringUtil;
import com.peldelia.workflow.model.definition.biz.BizResource;
import com.peldelia.workflow.model.variable.IWFVariableType;
import com.peldelia.workflow.model.variable.WFVariableTypeFactory;

import java.io.Serializable;

/**
 * A parameter definition. Its IWFVariableType is built lazily and cached in wfvariabletype.
 */
public class WFParameter implements Serializable {
	private static final long serialVersionUID = -8184298911337692316L;

	public static final String TYPE_APPLICATION_PARAMETER = "application-parameter";

	public static final String TYPE_PROCESS_PARAMETER = "process-parameter";

	public static final String TYPE_SUBPROCESS_PARAMETER = "subflow-parameter";

	private String parameterType = "";

	private String name = "";

	private String mode = "";

	private String dataType = "";
	
	private String catalog  = "";

	private IWFVariableType wfvariabletype = null;

	private String description = "";

	private String value = "";

	private String valueType = "";

	private boolean isArray = false;

	private boolean isFillBack = false;

	private BizResource variableName;

	public String getCatalog() {
		return catalog;
	}

	/**
	 * A "node" catalog is stored as "pojo". Clearing the cached variable type makes the next
	 * getWfvariabletype call rebuild it with the new catalog.
	 */
	public void setCatalog(String catalog) {
		if ("node".equals(catalog)) {
			this.catalog = "pojo";
		} else {
			this.catalog = catalog;
		}
		wfvariabletype = null;
	}

	public String getDataType() {
		return dataType;
	}

	/**
	 * Null becomes blank. A generic or array suffix is cut off: "List<String>" becomes "List" and
	 * "String[]" becomes "String". The check is ">0", so a "<" or "[]" at position 0 is kept as it
	 * is.
	 */
	public void setDataType(String dataType) {
		this.dataType = StringUtil.ifNullToBlank(dataType);
		int ltIndex = this.dataType.indexOf("<");
		if(ltIndex>0){
			this.dataType = this.dataType.substring(0, ltIndex);
		}else if(this.dataType.lastIndexOf("[]")>0){
			this.dataType = this.dataType.substring(0, this.dataType.lastIndexOf("[]"));
		}
		// DataType变化了，则arrayType要重新计算
		this.wfvariabletype = null;
	}

	/**
	 * @return Returns the description.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description
	 *            The description to set.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return Returns the isArray.
	 */
	public boolean isArray() {
		return isArray;
	}

	/**
	 * @param isArray
	 *            The isArray to set.
	 */
	public void setArray(boolean isArray) {
		this.isArray = isArray;
	}

	/**
	 * @return Returns the isFillBack.
	 */
	public boolean isFillBack() {
		return isFillBack;
	}

	/**
	 * @param isFillBack
	 *            The isFillBack to set.
	 */
	public void setFillBack(boolean isFillBack) {
		this.isFillBack = isFillBack;
	}

	/**
	 * @return Returns the mode.
	 */
	public String getMode() {
		return mode;
	}

	/**
	 * @param mode
	 *            The mode to set.
	 */
	public void setMode(String mode) {
		this.mode = mode;
	}

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            The name to set.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return Returns the value.
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param value
	 *            The value to set.
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * @return Returns the valueType.
	 */
	public String getValueType() {
		return valueType;
	}

	/**
	 * @param valueType
	 *            The valueType to set.
	 */
	public void setValueType(String valueType) {
		this.valueType = valueType;
	}

	/**
	 * The type is built on first use from catalog, dataType, value and isArray as they are at that
	 * moment. Only setCatalog and setDataType clear the cache, so a later setValue or setArray
	 * does not change a type that is already cached.
	 */
	public IWFVariableType getWfvariabletype() {
		if (wfvariabletype == null) {
			try {
				wfvariabletype = WFVariableTypeFactory.createVariableType(
						catalog, dataType, value, isArray);
			} catch (ClassNotFoundException e) {
				// ClassNotFoundException is wrapped in the unchecked WFRuntimeException, so
				// callers are not forced to declare it.
				throw new WFRuntimeException(e);
			}
		}
		return wfvariabletype;
	}

	public void setWfvariabletype(IWFVariableType wfvariabletype) {
		this.wfvariabletype = wfvariabletype;
	}

	/**
	 * @return the parameterType
	 */
	public String getParameterType() {
		return parameterType;
	}

	/**
	 * @param parameterType
	 *            the parameterType to set
	 */
	public void setParameterType(String parameterType) {
		this.parameterType = parameterType;
	}

	/**
	 * @return the variableName
	 */
	public BizResource getVariableName() {
		// Creates and keeps an empty BizResource on first call, so this getter never returns null.
		BizResource variableName = this.variableName;
		if (variableName != null) {
			return variableName;
		}
		this.variableName = variableName = new BizResource();
		return variableName;
	}

	/**
	 * @param variableName
	 *            the variableName to set
	 */
	public void setVariableName(BizResource variableName) {
		this.variableName = variableName;
	}

}
