package com.peldelia.bps.respool.kernel.api;

import java.io.Serializable;

/**
 * Extends Serializable, so anything a filter holds must also be serializable.
 */
public interface IResFilter<T> extends Serializable {

    /**
     * 该方法返回 true 表示要找的就是 {@code item} 对象
     * 
     * @param item
     * @return
     */
    boolean accept(T item);
}
