/*
 * Builds the HTML for one form field: a label, then a select for boolean fields or a text input
 * otherwise. The control is named after the field path, with an optional prefix, and is filled
 * with the field's value from the process instance's relative data. Every interpolated text passes
 * through escape. Read-only fields get a readonly attribute, and a required field gets a trailing
 * "*".
 */
package com.peldelia.workflow.manager.api.impl.tag;

import com.allavan.workflow.api.BPSServiceClientFactory;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.commons.utility.StringUtil;
import com.peldelia.workflow.model.consts.DefineConst;
import com.peldelia.workflow.model.definition.FormField;

/**
 * 自动表单：把一个表单字段生成为HTML输入控件。
 * 控件名为 [prefix/]path，与表单提交时(TagUtil、FormDataConverter)读取的参数名一致；
 * 必填字段以"*"结尾，由调用者渲染为红色。
 */
public class HTMLComponent {

	private HTMLComponent() {
	}

	public static String generatorHTMLComponent(FormField field, String processInstID, String prefix,
			String formName, String requestContextPath) {
		// For example, prefix " order " and path "days" give "order/days"; a blank prefix leaves
		// just the path.
		String name = StringUtil.isNullOrBlank(prefix) ? field.getPath() : prefix.trim() + "/" + field.getPath();
		boolean readOnly = DefineConst.FORMFIELD_ACCESSTYPE_READ.equals(field.getAccessType());
		// The type is compared ignoring case; a null type becomes blank and so takes the text
		// input.
		String type = StringUtil.ifNullToBlank(field.getDataType());
		String value = value(field, processInstID);

		StringBuilder sb = new StringBuilder();
		sb.append("<label for=\"").append(escape(name)).append("\">").append(escape(field.getName())).append("</label>");
		if ("boolean".equalsIgnoreCase(type)) {
			sb.append("<select");
			appendCommon(sb, name, formName, readOnly);
			boolean isFalse = "false".equalsIgnoreCase(value);
			sb.append(">");
			// Read-only booleans offer only the current choice: "false" when the value is false,
			// else "true". Editable ones offer both, with "false" selected only when the value is
			// false, so a blank value shows "true".
			if (!readOnly || !isFalse) {
				sb.append("<option value=\"true\">true</option>");
			}
			if (!readOnly || isFalse) {
				sb.append("<option value=\"false\"").append(isFalse ? " selected=\"selected\"" : "").append(">false</option>");
			}
			sb.append("</select>");
		} else {
			sb.append("<input type=\"text\"");
			appendCommon(sb, name, formName, readOnly);
			// Date fields are limited to 10 characters and hint the pattern; user fields hint a
			// comma list of participant IDs.
			if ("date".equalsIgnoreCase(type)) {
				sb.append(" maxlength=\"10\" title=\"yyyy-MM-dd\"");
			} else if ("user".equalsIgnoreCase(type)) {
				sb.append(" title=\"participantID[_typeCode],...\"");
			}
			sb.append(" value=\"").append(escape(value)).append("\"/>");
		}
		// The marker goes after the control, outside any tag.
		if (field.isRequired()) {
			sb.append("*");
		}
		return sb.toString();
	}

	/** The field's current value in the process instance's relative data; blank for a start form. */
	private static String value(FormField field, String processInstID) {
		// With no process instance there is no relative data to read, so the value is blank.
		if (StringUtil.isNullOrBlank(processInstID)) {
			return "";
		}
		try {
			return StringUtil.ifNullToBlank(BPSServiceClientFactory.getDefaultClient().getRelativeDataManager()
					.getRelativeData(Long.parseLong(processInstID), field.getPath()));
		} catch (WFServiceException e) {
			return "";
		}
	}

	private static void appendCommon(StringBuilder sb, String name, String formName, boolean readOnly) {
		sb.append(" name=\"").append(escape(name)).append("\" id=\"").append(escape(name)).append("\"");
		// The form attribute is added only when a form name is given.
		if (StringUtil.isNotNullAndBlank(formName)) {
			sb.append(" form=\"").append(escape(formName)).append("\"");
		}
		if (readOnly) {
			sb.append(" readonly=\"readonly\"");
		}
	}

	/**
	 * Replaces the five HTML special characters with entities, and null becomes empty. For
	 * example, a"b becomes a&quot;b.
	 */
	private static String escape(String s) {
		String v = StringUtil.ifNullToBlank(s);
		StringBuilder sb = new StringBuilder(v.length());
		for (int i = 0; i < v.length(); i++) {
			char c = v.charAt(i);
			switch (c) {
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '&': sb.append("&amp;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
