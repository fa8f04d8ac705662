/*
 * Defines activity state codes and the transitions allowed between them, held in a static table
 * filled when the class initializes. getNextStateList reads that table, and isTerminatEnable and
 * isSuspendEnable are built on it. isResumeEnable and isRestartEnable test fixed states instead.
 * getStateName turns a code into an English label.
 */
package com.peldelia.workflow.model.consts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ActivityState {
	/**
	 * Codes are not contiguous (1, 2, 3, 7, 8, 9, 10 and -1), so they cannot serve as array
	 * indexes.
	 */
	public static final int NOTRUNNING = 1;
	
	public static final int WAITING_ACTIVATE = 10;
	
	public static final int RUNNING = 2;
			    
	public static final int SUSPENDED=3;
			   
	public static final int COMPLETED=7;
			    
	public static final int TERMINATED=8;
	
	public static final int ABORTED=9;
	
	public static final int APP_EXCEPTION = -1;

	/**
	 * Maps each state to the states it may move to. Every code defined above has an entry; ABORTED
	 * has an empty array.
	 */
	private static final HashMap<Integer, Integer[]> nextStateList = new HashMap<Integer, Integer[]>();

	static{
		//从未运行可以  等待激活 运行 终止
		nextStateList.put(NOTRUNNING,new Integer[]{WAITING_ACTIVATE, RUNNING, TERMINATED});
		//等待激活可以 运行 终止
		nextStateList.put(WAITING_ACTIVATE,new Integer[]{RUNNING, TERMINATED});
		//运行可以 挂起 结束 停止,出现应用异常
		nextStateList.put(RUNNING,new Integer[]{SUSPENDED, COMPLETED, TERMINATED, APP_EXCEPTION});
		//挂起可以 运行 终止
		nextStateList.put(SUSPENDED,new Integer[]{RUNNING, TERMINATED});

		// An application exception can only move to terminated in this table; restart is judged
		// separately by isRestartEnable.
		nextStateList.put(APP_EXCEPTION,new Integer[]{TERMINATED});

		//结束可以 等待激活 运行
		nextStateList.put(COMPLETED,new Integer[]{WAITING_ACTIVATE, RUNNING});
		//终止可以 等待激活 运行
		nextStateList.put(TERMINATED,new Integer[]{WAITING_ACTIVATE, RUNNING});
		//中止是无状态
		nextStateList.put(ABORTED,new Integer[]{});
	}

	/**
	 * 根据状态代码获得状态的文字说明
	 * @param state
	 * @return
	 */
	public static String getStateName(int state){
		// Codes not matched by the switch return the empty string, not null.
		String name = "";
		switch(state){
		case NOTRUNNING:
			name = "not started";
			break;
		case RUNNING:
			name = "runing";
			break;
		case SUSPENDED:
			name = "suspended";
			break;
		case COMPLETED:
			name = "finished";
			break;
		case TERMINATED:
			name = "end";
			break;	
		case ABORTED:
			name = "cancel";
			break;	
		case WAITING_ACTIVATE:
			name = "be activated";
			break;	
		case APP_EXCEPTION:
			name = "application exception";
			break;
		}
		return name;
	}

	/**
	 * 判断当前状态后面的状态
	 * @param currentState
	 * @return
	 */
	public static List<Integer> getNextStateList(int currentState) {
		Integer[] stateArray = null;
		List<Integer> stateList = null;
		if(nextStateList.containsKey(currentState)){
			stateArray = nextStateList.get(currentState);
			// Arrays.asList wraps the stored array without copying. add or remove on the result
			// throws UnsupportedOperationException, and set would alter the shared table for every
			// later caller.
			stateList = Arrays.asList(stateArray);
		}
		// Unknown codes get a new empty ArrayList, so the method never returns null.
		stateList = stateList==null?new ArrayList<Integer>(0):stateList;
		return stateList;
	}

	/**
	 * 判断该状态后是否包含终止
	 * @param currentState
	 * @return
	 */
	public static boolean isTerminatEnable(int currentState){
		List<Integer> stateList = getNextStateList(currentState);
		// True for NOTRUNNING, WAITING_ACTIVATE, RUNNING, SUSPENDED and APP_EXCEPTION. False for
		// COMPLETED, TERMINATED, ABORTED and unknown codes.
		return stateList.contains(TERMINATED);
	}

	/**
	 * 判断该状态后是否包含挂起
	 * @param currentState
	 * @return
	 */
	public static boolean isSuspendEnable(int currentState){
		List<Integer> stateList = getNextStateList(currentState);
		// Only RUNNING lists SUSPENDED, so this is true for that state alone.
		return stateList.contains(SUSPENDED);
	}

	/**
	 * 判断该状态后是否包含恢复
	 * @param currentState
	 * @return
	 */
	public static boolean isResumeEnable(int currentState){
		// Tests the state itself rather than the table, whose SUSPENDED entry lists RUNNING and
		// TERMINATED.
		return currentState==SUSPENDED;
	}

	/**
	 * 判断该状态后是否可以重启(取消)
	 * @param currentState
	 * @return
	 */
	public static boolean isRestartEnable(int currentState){
		boolean enable = false;
		// Fixed set not taken from the table: APP_EXCEPTION may restart here although its table
		// entry lists only TERMINATED.
		if(currentState==COMPLETED||currentState==TERMINATED||currentState==APP_EXCEPTION)
			enable = true;
		return enable;
	}
	
	public static void main(String s[]){
		// Prints [10, 2], the successors of TERMINATED, then true because APP_EXCEPTION may move
		// to TERMINATED.
		List<Integer> list = getNextStateList(TERMINATED);
		System.out.println(list.toString());
		System.out.println(isTerminatEnable(APP_EXCEPTION));
	}
}
