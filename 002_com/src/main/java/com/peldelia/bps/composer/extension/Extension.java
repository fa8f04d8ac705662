package com.peldelia.bps.composer.extension;

/**
 * 扩展点目录中的一级扩展点
 */
public class Extension {
}
