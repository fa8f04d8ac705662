/*
 * Converts priorities between strings, ints and English labels, using a six-row table that runs
 * from 80 down to 30.
 */
package com.peldelia.workflow.model.consts;

/**
 * 定义链接的常量辅助类.
 * 
 *
 */
public class DefineConstUtil {

	/**
	 * 优先级数字对应的描述信息.
	 */
	private static String[][] priorityMetrix ={
		{"80","High"},
		{"70","Less High"},
		{"60","Middle"},
		{"50","Less Middle"},
		{"40","Low"},
		{"30","Less Low"}
	};
	
	/**
	 * 通过优先级数字获对应的描述信息.
	 * @param	priority priority 优先级数字
	 * @return	返回高/低等描述数据
	 */
	public static String getPriorityDesc(int priority )
	{
		String priorityDesc = "";
		if (priority < 30 || priority > 80 ) return priorityDesc;
		// Integer division picks the row: 75/10 is 7, so the row is 8-7 = 1, "Less High". 80 gives
		// row 0 and 30 gives row 5, and the range check keeps every index inside the table.
		priorityDesc = priorityMetrix[8-priority/10][1];
		return priorityDesc;
	}
	
	/**
	 * 转换-优先级 int值.
	 * 
	 * @param priority 优先级
	 * @return int
	 */
	public static int getPriorityInt(String priority){
		
		if(priority==null || priority.equals("")){
			return 0;
		}
		
		int pInt = 0;
		
		try{
			pInt = Integer.parseInt(priority);
		}catch(NumberFormatException e){
			// A string that is not an integer prints the stack trace and returns 0, the same
			// result as null or empty input.
			e.printStackTrace();
		}
		
		return pInt;
			
	}


}
