/* Stand-in for the BPS server's statistics module: the process and activity instances that ran over their time limit.
 * It is a licensed module and the platform holds no licence (see BPSEngineModuleManager): every call is refused. */
package com.peldelia.bps.statistics.query;

import com.peldelia.bps.statistics.etl.api.IQueryDetailInst;
import com.peldelia.bps.statistics.etl.api.ProcessCond;
import com.peldelia.bps.statistics.etl.api.ProcessDetailResult;

public class QueryDetailInst implements IQueryDetailInst {

	public ProcessDetailResult queryProcessDetail(ProcessCond cond) {
		throw new IllegalStateException("Process statistics module unauthorized !");
	}

	public ProcessDetailResult queryActDetail(ProcessCond cond) {
		throw new IllegalStateException("Process statistics module unauthorized !");
	}
}
