/*
 * Builds a drawable process graph. The constructor turns each definition activity into a
 * StateImpl, joins transitions whose endpoints both exist, lays nodes out by step count when any
 * position is missing, and lets the tag decorate every state. transform2ProcessInstGraph can then
 * overlay instance IDs, states and connection status. The drawing methods hand the states and
 * connections to the ScriptGenerator, and a cursor offers the states one at a time.
 */
package com.allavan.workflow.web.taglib.image;

import com.allavan.workflow.web.taglib.ProcessGraphTag;
import com.peldelia.workflow.manager.api.ActivityInstViewObject;
import com.peldelia.workflow.manager.api.ActivityViewObject;
import com.peldelia.workflow.manager.api.ProcessInstViewObject;
import com.peldelia.workflow.manager.api.ProcessViewObject;
import com.peldelia.workflow.manager.api.TransCtrlBean;
import com.peldelia.workflow.manager.api.TransactionViewObject;
import com.peldelia.workflow.model.consts.ActivityState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.servlet.jsp.JspException;

/**
 * 流程图：由流程定义的活动和连线生成节点与连线，可转换为流程实例图。
 * 活动位置取活动扩展属性"x"、"y"，连线折点取连线扩展属性 j+"w1"、j+"h1"、j+"w2"、j+"h2"；
 * 有活动没有位置时，按从开始活动起的步数自左向右排列(不用折点)。
 */
public class GraphicsImpl implements IGraphics {

	private static final int MARGIN = 40;

	private static final int GAP_X = 160;

	private static final int GAP_Y = 100;

	private List<StateImpl> states = new ArrayList<StateImpl>();

	private List<ConnectionImpl> connections = new ArrayList<ConnectionImpl>();

	private ScriptGenerator scriptGenerator;

	private int cursor = 0;

	public GraphicsImpl(long processDefID, ProcessViewObject process, ScriptGenerator scriptGenerator,
			ProcessGraphTag tag) throws JspException {
		this.scriptGenerator = scriptGenerator;
		// Stays true only while every activity has both x and y. A single missing coordinate
		// switches the whole graph to automatic layout and drops every bend point, since they
		// would not fit computed positions.
		boolean located = true;
		for (ActivityViewObject act : process.getActivityViewObjectList()) {
			Integer x = toInt(act.getExtendAttribute().get("x"));
			Integer y = toInt(act.getExtendAttribute().get("y"));
			located = located && x != null && y != null;
			StateImpl state = new StateImpl(act.getId(), act.getName(), act.getType(), act.isStart(),
					x == null ? 0 : x.intValue(), y == null ? 0 : y.intValue());
			// Each node records its process definition ID as a string.
			state.getExtendAttribute().put("processDefID", String.valueOf(processDefID));
			states.add(state);
		}
		for (TransactionViewObject tran : process.getTransactionViewObjectList()) {
			StateImpl from = findByDefID(tran.getFrom());
			StateImpl to = findByDefID(tran.getTo());
			// A transition that names an unknown activity is left out, not added with a null end.
			if (from != null && to != null) {
				connections.add(new ConnectionImpl(from, to, tran.getName(),
						located ? bendPoints(tran.getExtendAttribute()) : new HashMap<String, String>()));
			}
		}
		// Layout needs the connections, so it runs only after all of them are built.
		if (!located) {
			layout();
		}
		// Decoration runs after any layout, once each state has its final position.
		for (StateImpl state : states) {
			tag.assembleActivityIcon(state);
			tag.assembleActivityTitle(state);
			tag.assembleMouseEvents(tag, state);
		}
	}

	/*
	 * 按从开始活动起的步数分列，同列自上而下
	 */
	private void layout() {
		// Breadth-first walk from the start nodes. A node's column is its shortest step count from
		// a start; nodes of type "start" begin at column 0.
		Map<StateImpl, Integer> column = new HashMap<StateImpl, Integer>();
		LinkedList<StateImpl> queue = new LinkedList<StateImpl>();
		for (StateImpl state : states) {
			if ("start".equals(state.getType())) {
				column.put(state, Integer.valueOf(0));
				queue.add(state);
			}
		}
		// With no "start" node, the first state is used as the root.
		if (queue.isEmpty() && !states.isEmpty()) {
			column.put(states.get(0), Integer.valueOf(0));
			queue.add(states.get(0));
		}
		while (!queue.isEmpty()) {
			StateImpl state = queue.removeFirst();
			for (ConnectionImpl c : connections) {
				if (c.getFromState() == state && !column.containsKey(c.getToState())) {
					// A node is queued only when first reached, so cycles end and every reached
					// node keeps its shortest distance.
					column.put(c.getToState(), Integer.valueOf(column.get(state).intValue() + 1));
					queue.add(c.getToState());
				}
			}
		}
		// Counts the nodes already placed in each column. The extra slot holds column
		// states.size(), where unreachable nodes go.
		int[] rows = new int[states.size() + 1];
		for (StateImpl state : states) {
			Integer col = column.get(state);
			// Example with states A (start), B and C, and an edge from A to B: A goes to (40, 40),
			// B to (200, 40) and the unreached C to (520, 40).
			int c = col == null ? states.size() : col.intValue();
			state.setLocation(MARGIN + c * GAP_X, MARGIN + rows[c]++ * GAP_Y);
		}
	}

	public void transform2ProcessInstGraph(ProcessInstViewObject procInst) {
		// A node whose activity has no instance keeps its definition ID and state.
		for (ActivityInstViewObject actInst : procInst.getActInstViewObjectList()) {
			StateImpl state = findByDefID(actInst.getActivityDefID());
			if (state != null) {
				state.setID(String.valueOf(actInst.getActivityInstID()));
				state.setCurrentState(actInst.getCurrentState());
				state.getExtendAttribute().put("activityInstID", state.getID());
				state.getExtendAttribute().put("processInstID", String.valueOf(procInst.getProcInstID()));
			}
		}
		for (ConnectionImpl c : connections) {
			for (TransCtrlBean trans : procInst.getTransCtrlBeans()) {
				// Matching reads the definition ID from the extended attributes rather than getID,
				// which the loop above replaces with the instance ID.
				if (defID(c.getFromState()).equals(trans.getSrcActDefID())
						&& defID(c.getToState()).equals(trans.getDestActDefID())) {
					int to = c.getToState().getCurrentState();
					// A recorded transfer marks the edge RUNNING when its target is running,
					// waiting for activation or suspended, and FINISHED otherwise; unmatched edges
					// stay NOT_RUN.
					c.setType(to == ActivityState.RUNNING || to == ActivityState.WAITING_ACTIVATE
							|| to == ActivityState.SUSPENDED ? ConnectionImpl.RUNNING : ConnectionImpl.FINISHED);
				}
			}
		}
	}

	public boolean hasNextState() {
		// Advances the cursor before testing it, so each call moves forward one state.
		// getNextState reads the state at the cursor without moving it, and returns null once the
		// cursor has passed the end.
		cursor++;
		return cursor < states.size();
	}

	public State getNextState() {
		return cursor < states.size() ? states.get(cursor) : null;
	}

	public void drawStates(StringBuffer out) {
		for (StateImpl state : states) {
			scriptGenerator.handleState(out, state);
		}
	}

	public void drawConnections(StringBuffer out, StringBuffer lineText) {
		scriptGenerator.handleConnectors(out, lineText, connections);
	}

	private StateImpl findByDefID(String activityDefID) {
		for (StateImpl state : states) {
			// Returns the first node whose definition ID matches; a null ID matches none.
			if (defID(state).equals(activityDefID)) {
				return state;
			}
		}
		return null;
	}

	private static String defID(State state) {
		// String.valueOf turns a missing entry into "null", so comparisons do not throw.
		return String.valueOf(state.getExtendAttribute().get(ScriptGenerator.ACTIVITY_DEF_ID));
	}

	/*
	 * 折点：j从1起，每个折点4项，缺w1或h1即止
	 */
	private static HashMap<String, String> bendPoints(Map<String, Object> ext) {
		HashMap<String, String> hm = new HashMap<String, String>();
		// Reads bend points for j = 1, 2, ... and stops at the first j whose w1 or h1 is missing
		// or not numeric. For example, entries 1w1=10 and 1h1="5" with no 2w1 give one point.
		for (int j = 1; toInt(ext.get(j + "w1")) != null && toInt(ext.get(j + "h1")) != null; j++) {
			hm.put(j + "w1", toInt(ext.get(j + "w1")).toString());
			hm.put(j + "h1", toInt(ext.get(j + "h1")).toString());
			// w2 and h2 are copied as text without checks, so a missing one becomes "null".
			hm.put(j + "w2", String.valueOf(ext.get(j + "w2")));
			hm.put(j + "h2", String.valueOf(ext.get(j + "h2")));
		}
		return hm;
	}

	private static Integer toInt(Object value) {
		if (value instanceof Number) {
			return Integer.valueOf(((Number) value).intValue());
		}
		try {
			// Parses as a double and truncates, so "12.7" and 12.7 both give 12. Non-numeric text
			// gives null.
			return value == null ? null : Integer.valueOf((int) Double.parseDouble(value.toString().trim()));
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
