/*
 * Thread-safe filterable queue over an in-memory list refilled from a loader. pop takes the first
 * matching resource and lets the listener confirm the claim. On a miss with a loader, it replaces
 * the whole cache with up to maxCapacity fresh resources and scans once more.
 */
package com.peldelia.bps.respool.kernel;

import com.peldelia.bps.respool.kernel.api.IFilterableResQueue;
import com.peldelia.bps.respool.kernel.api.IResFilter;
import com.peldelia.bps.respool.kernel.spi.AbstractResLoader;
import com.peldelia.bps.respool.kernel.spi.IResourceListener;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * 同步的资源队列：缓存至多maxCapacity个资源，缓存中找不到满足过滤器的资源时由加载器重新加载一次。
 * 取出的资源即离开队列（过滤器为null时取队首资源），并须经监听器确认仍可交出。
 */
public class SimpleSyncResQueue<T> implements IFilterableResQueue<T> {

	private final String name;

	private final int maxCapacity;

	private final AbstractResLoader<T> loader;

	private final IResourceListener<T> listener;

	private final LinkedList<T> cache = new LinkedList<T>();

	public SimpleSyncResQueue(String name, int maxCapacity, AbstractResLoader<T> loader, IResourceListener<T> listener) {
		this.name = name;
		this.maxCapacity = maxCapacity;
		this.loader = loader;
		this.listener = listener;
	}

	public synchronized T pop(IResFilter<T> filter) {
		T t = take(filter);
		if (t == null && loader != null) {
			// Clearing first drops whatever is still cached, including resources this filter
			// rejected, so the reload alone decides what the cache holds next.
			cache.clear();
			cache.addAll(loader.load(maxCapacity));
			t = take(filter);
		}
		return t;
	}

	private T take(IResFilter<T> filter) {
		for (Iterator<T> it = cache.iterator(); it.hasNext();) {
			T t = it.next();
			if (filter == null || filter.accept(t)) {
				// The resource leaves the cache before the listener is asked, so one the listener
				// refuses is discarded, not kept, and the scan moves on to the next match.
				it.remove();
				if (listener == null || listener.onPop(name, t)) {
					return t;
				}
			}
		}
		return null;
	}

	public synchronized int size() {
		return cache.size();
	}

	public synchronized boolean isEmpty() {
		return cache.isEmpty();
	}

	public synchronized String getCacheDetail() {
		return "Queue " + name + ": " + cache.size() + " cached of at most " + maxCapacity;
	}

	public String getName() {
		return name;
	}

	public synchronized void clear() {
		cache.clear();
	}
}
