package com.peldelia.workflow.web.taglib.validator.rule.impl.strategy;

/**
 * 验证显示启动流程的标签的策略。
 */
public class VShowProcessStartFormStrategy {
}
