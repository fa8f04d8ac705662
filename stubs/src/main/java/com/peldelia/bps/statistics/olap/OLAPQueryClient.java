/* Stand-in for the process statistics module: the client of its OLAP engine. Statistics is a licensed module and
 * this platform holds no licence, so every query is refused with a licence error. */
package com.peldelia.bps.statistics.olap;

import java.util.Map;

import com.peldelia.ext.common.l7e.ImprimaturMgr;

public class OLAPQueryClient {

	public static final OLAPQueryClient Instance = new OLAPQueryClient();

	private OLAPQueryClient() {
	}

	/**
	 * 执行命名的 MDX 查询, 返回结果的 XML
	 */
	public Object executeMDXQuery(Map<String, String> ctx, String namingQueryID) throws Exception {
		// 统计模块须有许可证; 本平台没有许可证, 此处即被拒绝
		String licensed = ImprimaturMgr.getImprimaturPropertyValue("statistics");
		throw new Exception("No OLAP engine for the statistics module (licence " + licensed + ")");
	}
}
