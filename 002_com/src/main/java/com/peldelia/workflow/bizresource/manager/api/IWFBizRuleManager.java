package com.peldelia.workflow.bizresource.manager.api;

import com.peldelia.bps.data.WFBizRule;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.bizresource.manager.model.WFBizResponse;

import java.util.List;

/**
 * Manages rule business resources. It follows the same save, delete, expand, query, canInsert,
 * reference and move or copy shape as the other resource managers. The rule content is kept apart
 * from the rule record: updateRuleInfoClob writes it as a String keyed by rule ID, and
 * loadRuleInfoClob reads it back. Rule IDs are Strings, while queryBizRulesByProcessDefID takes a
 * Long process definition ID. validate checks one rule by ID and reports through the response.
 */
public interface IWFBizRuleManager {

	/**
	 * 该方法用于新增或修改WFBizRule对象
	 * 
	 * @param _ruleObject
	 *            传递过来的WFBizRule对象
	 * @return IWFResponse ：返回WFBizRule对象
	 */
	public WFBizResponse saveBizRule(WFBizRule _ruleObject);

	/**
	 * 该方法用于删除WFRule对象
	 * 
	 * @param _delruleList
	 *            WFBizRule对象
	 * @return 无
	 */
	public WFBizResponse deleteBizRuleList(List<WFBizRule> _delruleList);

	/**
	 * 该方法用于删除一个对象
	 * 
	 * @param _ruleObject
	 *            WFBizRule对象
	 * @return 无
	 */
	public WFBizResponse deleteBizRule(WFBizRule _ruleObject);

	/**
	 * 该方法用于补全WFRule对象
	 * 
	 * @param condition
	 *            所对应的WFBizRule对象
	 * @return IWFResponse ：返回所对应的WFBizRule对象
	 */
	public WFBizResponse expandBizRule(WFBizRule condition);

	/**
	 * 该方法用于补全RuleInst对象
	 * 
	 * @param condition
	 *            查询条件对象 --目前只支持一般对象替换方式
	 * @return IWFResponse ：返回所对应的逻辑expand对象
	 */
	public WFBizResponse expandBizRuleInst(WFBizRule condition);

	/**
	 * 根据条件获取WFBizRule集
	 * 
	 * @param condition
	 *            查询条件/PageCond
	 * @return IWFResponse ：返回所对应的WFBizRule集
	 */
	public WFBizResponse queryBizRule(WFBizRule condition, PageCond page);

	/**
	 * 判断某一BizRule是否可以插入到数据库中（逻辑导出、Move过程中） name相同即不可插入
	 * 
	 * @param condition
	 *            WFBizRule 对象
	 * @return boolean true 可以插入
	 */
	public WFBizResponse canInsert(WFBizRule condition);

	/**
	 * 更新规则CLob
	 * 
	 * @param inRuleId
	 * @param inBlob
	 * @return IWFResponse
	 */
	public WFBizResponse updateRuleInfoClob(String inRuleId, String inBlob);

	/**
	 * 加载规则CLob
	 * 
	 * @param inRuleId
	 * @return IWFResponse
	 */
	public WFBizResponse loadRuleInfoClob(String inRuleId);

	/**
	 * 由流程ID获得相应的规则集合
	 * 
	 * @param result
	 *            流程定义ID
	 * @return IWFResponse ：返回所对应的WFBizRule集
	 */
	public WFBizResponse queryBizRulesByProcessDefID(Long result);

	/**
	 * 获取业务资源被引用的情况
	 * 
	 * @param resobjectID
	 *            业务资源对象ID
	 * @return List<IWFBizObject> 编排流程列表
	 */
	public WFBizResponse getReferences(String resobjectID);

	/**
	 * 判断业务资源被引用的情况
	 * 
	 * @param resobjectID
	 *            业务资源对象ID
	 * @return IWFResponse code:0-不存在 1-存在
	 */
	public WFBizResponse isExistReferences(String resobjectID);

	/**
	 * 移动规则资源，只是将流程资源移动到目录中,但并不在移动的流程中改写目录名称
	 * 
	 * @param listBizResource
	 *            要移动的流程资源list
	 * @param destCID
	 *            目标目录ID
	 * @return 成功或异常
	 */
	public WFBizResponse moveResource(List<WFBizRule> listBizResource, String destCID);

	/**
	 * 拷贝规则资源
	 * 
	 * @param listBizResource
	 *            要移动的流程资源list
	 * @param destCID
	 *            目标目录ID
	 * @return 成功或异常
	 */
	public WFBizResponse copyResource(List<WFBizRule> listBizResource, String destCID);

	/**
	 * 对规则进行校验
	 * 
	 * @param ruleID
	 * @return IWFResponse
	 */
	public WFBizResponse validate(String ruleID);

}
