package com.peldelia.bps.respool.kernel.api;

/**
 * Items leave the queue only through pop or clear; this interface has no add or peek.
 */
public interface IFilterableResQueue<T> {

    int size();

    /**
     * 
     * <pre>
     *  * 如果 filter 为 null， 则该方法返回队首元素， 即于 peek() 方法等价；
     *  * 如果 filter 不为null， 则该方法从队列中取出队首元素， 并使用 filter.accept
     *  * 方法测试队首元素， 如果返回true， 则将队首元素从队列中移除并返回
     *  * 如果返回false， 则队首元素保留在队列中， 继续向后遍历所有元素｝
     *  * 如果找到满足条件的元素 ， 即将其从队列中移除， 否则返回 null
     * </pre>
     * 
     * @param filter
     * @return
     */
    T pop(IResFilter<T> filter);

    boolean isEmpty();

    String getCacheDetail();

    String getName();

    /**
     * 清空队列, 以CACHE为维度清空, 队列则清空其绑定的所有资源
     */
    void clear();
}
