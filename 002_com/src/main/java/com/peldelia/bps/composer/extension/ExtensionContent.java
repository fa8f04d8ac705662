package com.peldelia.bps.composer.extension;

/**
 * 扩展点对应的一条规则内容
 */
public class ExtensionContent {
}
