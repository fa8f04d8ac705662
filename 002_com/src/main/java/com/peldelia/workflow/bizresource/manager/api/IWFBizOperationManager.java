package com.peldelia.workflow.bizresource.manager.api;

import com.peldelia.bps.data.WFBizOperation;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.bizresource.manager.model.WFBizResponse;

import java.util.List;

/**
 * Manages operation business resources, with the same contract shape as the human-task, rule and
 * variable managers. queryBizOpersByNames adds a lookup of several names within one catalog, given
 * as a separate String ID. Every call, including canInsert and the move and copy calls, answers
 * through WFBizResponse, not boolean. Callers must check the response rather than the return type.
 * Move and copy take their targets as String catalog IDs.
 */
public interface IWFBizOperationManager {

    /**
     * 该方法用于新增或修改WFOperation对象的WORKFLOWRESOURCEID信息。
     *
     * @param htObject 传递过来的WFBizOperation对象
     * @return IWFResponse ：返回WFBizOperation对象
     */
    public WFBizResponse saveBizOperation(WFBizOperation htObject);

    /**
     * 该方法用于删除WFBizOperation对象
     *
     * @param htObjectList WFBizOperation对象集
     * @return 无
     */
    public WFBizResponse deleteBizOperationList(List<WFBizOperation> htObjectList);

    /**
     * 该方法用于删除一个对象
     *
     * @param htObject WFBizOperation对象
     * @return 无
     */
    public WFBizResponse deleteBizOperation(WFBizOperation htObject);

    /**
     * 该方法用于获取WFBizOperation对象
     *
     * @param condition 所对应的WFBizOperation对象
     * @return IWFResponse ：返回所对应的WFBizOperation对象
     */
    public WFBizResponse expandBizOperation(WFBizOperation condition);

    /**
     * 该方法用于获取BizOperationInst对象
     *
     * @param condition 查询条件对象 --目前只支持一般对象替换方式
     * @return IWFResponse ：返回所对应的逻辑expand对象
     */
    public WFBizResponse expandBizOperationInst(WFBizOperation condition);

    /**
     * 根据条件获取WFBizOperation对象集
     *
     * @param condition 查询条件/PageCond
     * @return IWFResponse ：返回所对应的BizhumantaskList column
     */
    public WFBizResponse queryBizOperation(WFBizOperation condition, PageCond page);

    /**
     * 判断某一BizOperation是否可以插入到数据库中（逻辑导出、Move过程中） name相同即不可插入
     *
     * @param condition WFBizOperation 对象
     * @return boolean true 可以插入
     */
    public WFBizResponse canInsert(WFBizOperation condition);

    /**
     * 根据名称和目录查询
     *
     * @param inparamList 入参list，以String形式在里面传递名称和目录
     * @return IWFResponse ：返回所对应的BizOperation集
     */
    public WFBizResponse queryBizOpersByNames(List<String> inparamList, String inCatalogId);

    /**
     * 获取业务资源被引用的情况
     *
     * @param resobjectID 业务资源对象ID
     * @return List<IWFBizObject> 编排流程列表
     */
    public WFBizResponse getReferences(String resobjectID);

    /**
     * 判断业务资源被引用的情况
     *
     * @param resobjectID 业务资源对象ID
     * @return IWFResponse code:0-不存在 1-存在
     */
    public WFBizResponse isExistReferences(String resobjectID);

    /**
     * 移动资源，只是将流程资源移动到目录中,但并不在移动的流程中改写目录名称
     *
     * @param listBizResource 要移动的流程资源list
     * @param destCID         目标目录ID
     * @return 成功或异常
     */
    public WFBizResponse moveResource(List<WFBizOperation> listBizResource, String destCID);

    /**
     * 拷贝资源
     *
     * @param listBizResource 要移动的流程资源list
     * @param destCID         目标目录ID
     * @return 成功或异常
     */
    public WFBizResponse copyResource(List<WFBizOperation> listBizResource, String destCID);

}
