/*
 * Lists form field input kinds as string codes. The select and radio kinds use the values
 * "sltSelect" and "sltRadio", which differ from their constant names.
 */
package com.peldelia.workflow.model.consts;

public class FormFieldType {

	public static final String TEXTINPUT = "textInput";
	public static final String LONGTEXTINPUT = "longTextInput";
	public static final String NUMBERINPUT = "numberInput";
	public static final String CHECKBOX = "checkBox";
	public static final String DATE = "date";
	public static final String EMAIL = "email";
	public static final String USER = "user";
	public static final String SELECT = "sltSelect";
	public static final String RADIOBOX = "sltRadio";
}
