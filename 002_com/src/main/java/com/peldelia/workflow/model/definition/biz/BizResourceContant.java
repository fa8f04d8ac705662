/*
 * Groups resource constants; the nested enum has a single business catalog value.
 */
package com.peldelia.workflow.model.definition.biz;

/**
 * 业务资源相关常量
 */
public class BizResourceContant {

    public enum resourceType {
        business_catalog
    }

}
