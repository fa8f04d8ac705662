package com.peldelia.bps.respool.kernel.spi;

import java.util.List;

/**
 * 资源加载器：队列的缓存取空或找不到合适资源时，由它从持久层加载该队列的资源
 */
public abstract class AbstractResLoader<T> {

	/**
	 * @param max 最多加载的个数
	 * @return 队列的资源，按先取的在前排列
	 */
	public abstract List<T> load(int max);
}
