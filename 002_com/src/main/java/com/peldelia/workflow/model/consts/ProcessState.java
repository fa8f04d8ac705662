/*
 * Defines integer process-instance states and a fixed transition table that drives the state
 * queries. A static map, built once when the class loads, lists for each state the states it may
 * move to. getNextStateList reads that map, and isTerminatEnable and isAbortEnable both ask
 * whether TERMINATED is among those targets. isFinalState and getStateName work from the constants
 * directly, without the map.
 */
package com.peldelia.workflow.model.consts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ProcessState {
	public static final int NOTSTARTED = 1;
	public static final int RUNNING = 2;
	public static final int SUSPENDED = 3;
	public static final int COMPLETED = 7;
	public static final int TERMINATED = 8;
	public static final int ABORTED = 9;

	// 先构造流程可执行的操作列表
	private static final HashMap<Integer, Integer[]> nextStateList = new HashMap<Integer, Integer[]>();
	static {
		// NOTSTARTED, RUNNING and SUSPENDED can all reach TERMINATED, only RUNNING can reach
		// COMPLETED, and the three final states map to empty arrays.
		nextStateList.put(NOTSTARTED, new Integer[] { RUNNING, TERMINATED });
		nextStateList.put(RUNNING, new Integer[] { SUSPENDED, COMPLETED,
				TERMINATED });
		nextStateList.put(SUSPENDED, new Integer[] { RUNNING, TERMINATED });
		nextStateList.put(COMPLETED, new Integer[] {});
		nextStateList.put(TERMINATED, new Integer[] {});
		nextStateList.put(ABORTED, new Integer[] {});
	}

	/**
	 * Returns the three non-final states as decimal strings, so the list is ["1", "2", "3"], and a
	 * new list is built on each call.
	 */
	public static List<String> getUnFinishStateList() {
		List<String> ret = new ArrayList<String>();
		ret.add(String.valueOf(NOTSTARTED));
		ret.add(String.valueOf(RUNNING));
		ret.add(String.valueOf(SUSPENDED));
		return ret;
	}

	/**
	 * 获得下一个可执行的流程状态
	 * 
	 * @param currentState
	 *            当前状态
	 */
	public static List<Integer> getNextStateList(int currentState) {
		List<Integer> stateList = null;
		if (nextStateList.containsKey(currentState)) {
			Integer[] stateArr = nextStateList.get(currentState);
			// Arrays.asList wraps the shared static array, so the returned list is fixed-size and
			// add or remove throws UnsupportedOperationException.
			stateList = Arrays.asList(stateArr);
		}

		// A state with no entry, such as 5, yields an empty list, so the checks below return false
		// for it instead of failing.
		return (stateList == null) ? new ArrayList<Integer>(0) : stateList;
	}

	/**
	 * 判断流程是否可强制结束.
	 * 
	 * @param state
	 *            流程实例状态
	 * @return true, 如果当前流程可被强制终止
	 */
	public static boolean isTerminatEnable(int state) {
		// Example: RUNNING gives [SUSPENDED, COMPLETED, TERMINATED], so the result is true;
		// COMPLETED gives an empty list, so it is false.
		return getNextStateList(state).contains(TERMINATED);
	}

	/**
	 * 
	 * @param state
	 *            给定状态。
	 * @return 如果状态是已完成或中止或终止，则返回true,否则返回false.
	 */
	public static boolean isFinalState(int state) {
		// Decided by value alone, and it agrees with the empty transition entries for the same
		// three states.
		return state == COMPLETED || state == TERMINATED || state == ABORTED;

	}

	/**
	 * 取得对应流程状态的名称
	 * 
	 * @param state
	 *            流程状态
	 * @return 如果状态在下列值之中，则返回对应字符串
	 *         <ul>
	 *         <li>NOTSTARTED : not started</li>
	 *         <li>RUNNING : runing
	 *         <li>SUSPENDED : suspended
	 *         <li>COMPLETED : finished
	 *         <li>TERMINATED : end
	 *         <li>ABORTED : cancel
	 *         </ul>
	 *         , 否则返回 ""
	 */
	public static String getStateName(int state) {
		switch (state) {
		case NOTSTARTED:
			return "not started";

		case RUNNING:
			return "runing";

		case SUSPENDED:
			return "suspended";

		case COMPLETED:
			return "finished";

		case TERMINATED:
			return "end";

		case ABORTED:
			return "cancel";

		default:
			return "";
		}
	}

	/**
	 * 判断流程是否可取消.判断条件与{@link #isTerminatEnable(int)}相同.
	 */
	public static boolean isAbortEnable(int state) {
		return getNextStateList(state).contains(TERMINATED);
	}
}
