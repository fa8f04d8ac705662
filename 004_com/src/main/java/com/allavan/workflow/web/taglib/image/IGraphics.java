package com.allavan.workflow.web.taglib.image;

import com.peldelia.workflow.manager.api.ProcessInstViewObject;

/**
 * 流程图：活动节点的游标与输出
 */
public interface IGraphics {

	/**
	 * 游标移到下一个活动节点，返回是否还有节点
	 */
	public boolean hasNextState();

	/**
	 * 游标所在的活动节点(不移动游标)，没有时为null
	 */
	public State getNextState();

	/**
	 * 输出所有活动节点的图标和名称
	 */
	public void drawStates(StringBuffer out);

	/**
	 * 输出所有连线的绘图脚本，连线名称输出到lineText
	 */
	public void drawConnections(StringBuffer out, StringBuffer lineText);

	/**
	 * 按流程实例的活动实例和路由记录，把定义图转换为实例图
	 */
	public void transform2ProcessInstGraph(ProcessInstViewObject procInst);
}
