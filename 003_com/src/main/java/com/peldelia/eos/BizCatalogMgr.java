/*
 * Builds the top of a business catalog tree in memory and passes the deeper, per-user levels to
 * the permission-aware catalog service. getRootBizCatalog makes two fixed WFBizCatalog nodes whose
 * display text comes from i18n resource keys. The two area methods fetch the service from
 * ServiceClientManager on each call and pass the user ID through, together with the constant
 * string "0".
 */
package com.peldelia.eos;

import com.allavan.foundation.eoscommon.ResourcesMessageUtil;
import com.allavan.system.annotation.Bizlet;
import com.allavan.workflow.web.taglib.ServiceClientManager;
import com.peldelia.bps.data.WFBizCatalog;
import com.peldelia.workflow.bizresource.manager.api.IWFBizCatalog4PermManager;

import java.util.ArrayList;
import java.util.List;

@Bizlet("BizCatalogMgr")
public class BizCatalogMgr {

    /**
     * 获得顶级业务树节点（根部业务域分类和默认分类）
     * */
    @Bizlet("getRootBizCatalog")
    public static List<WFBizCatalog> getRootBizCatalog() {
        List<WFBizCatalog> returnBizList = new ArrayList<WFBizCatalog>();

        /* 添加默认业务分类 */
        WFBizCatalog defaultBizCatalog = new WFBizCatalog();
        // The default node uses "-1" as both key and UUID and "-1." as seq, while the domain node
        // below uses "1" and "1.", so each seq is its node's ID followed by a period.
        defaultBizCatalog.setPKValue("-1");
        defaultBizCatalog.setCatalogName(ResourcesMessageUtil.getI18nResourceMessage("biz_catalog_mgr_java.default_catalog")); // 默认业务分类
        defaultBizCatalog.setCatalogUUID("-1");
        defaultBizCatalog.setDemo(ResourcesMessageUtil.getI18nResourceMessage("biz_catalog_mgr_java.set_default_catalog")); // 放置未指定默认分类的业务信息
        // Both root nodes get isLeaf "0", and orderIDs 1 and 2 put the default category ahead of
        // the domain category when sorted by orderID.
        defaultBizCatalog.setIsLeaf("0");
        defaultBizCatalog.setOrderID(1);
        defaultBizCatalog.setSeq("-1.");
        returnBizList.add(defaultBizCatalog);

        /* 添加业务域分类 */
        WFBizCatalog areaBizCatalog = new WFBizCatalog();
        areaBizCatalog.setPKValue("1");
        areaBizCatalog.setCatalogName(ResourcesMessageUtil.getI18nResourceMessage("biz_catalog_mgr_java.domain_catalog")); // 业务域分类
        areaBizCatalog.setCatalogUUID("1");
        areaBizCatalog.setDemo(ResourcesMessageUtil.getI18nResourceMessage("biz_catalog_mgr_java.bps_location")); // 部门所在的BPS系统内的业务域
        areaBizCatalog.setIsLeaf("0");
        areaBizCatalog.setOrderID(2);
        areaBizCatalog.setSeq("1.");
        returnBizList.add(areaBizCatalog);

        return returnBizList;
    }

    /**
     * 获得业务域根部业务节点
     * @param userID 用户ID
     * @return 业务域根部业务节点列表
     * */
    @Bizlet("getAreaRootBizCatalog")
    public static List<WFBizCatalog> getAreaRootBizCatalog(String userID) {
        IWFBizCatalog4PermManager catalogService = ServiceClientManager.getWFBizCatalog4PermManager();
        // The same constant "0" is passed as the last argument in both area queries, so root and
        // child lookups use the same setting.
        return catalogService.getCatalogRootByUserid(userID, "0");
    }

    /**
     * 获得业务域某业务节点的子节点
     * @param userID 用户ID
     * @param parentBizCatalogUUID 父业务分类UUID
     * @return 业务域子业务节点列表
     * */
    @Bizlet("getAreaSubBizCatalog")
    public static List<WFBizCatalog> getAreaSubBizCatalog(String userID, String parentBizCatalogUUID) {
        IWFBizCatalog4PermManager catalogService = ServiceClientManager.getWFBizCatalog4PermManager();
        // The parent UUID is handed over unchanged, so the children returned belong to whichever
        // node the caller picked from an earlier root or child result.
        return catalogService.getCatalogSubByUserid(userID, parentBizCatalogUUID, "0");
    }
}
