/* Stand-in for the BPS server's statistics module: the monthly facts collector and its settings. It is a licensed module
 * and the platform holds no licence (see BPSEngineModuleManager): every call is refused. */
package com.peldelia.bps.statistics.etl.api;

public class EtlLogicManager implements IEtlLogicManager {

	private static EtlException refused() {
		return new EtlException("Process statistics module unauthorized !");
	}

	public void collectHistoryData(int monthCount) throws EtlException {
		throw refused();
	}

	public void collectFactData() throws EtlException {
		throw refused();
	}

	public void collectCurrentMonthData() throws EtlException {
		throw refused();
	}

	public void collectOneMonthData(int year, int month) throws EtlException {
		throw refused();
	}

	public void saveTimerConfig(EtlConfigModel timerConfig) throws EtlException {
		throw refused();
	}

	public EtlConfigModel getTimerConfig() throws EtlException {
		throw refused();
	}

	public boolean isInitHistoryData() throws EtlException {
		throw refused();
	}

	public String getEtlEmail() throws EtlException {
		throw refused();
	}

	public void saveEtlEmail(String email) throws EtlException {
		throw refused();
	}

	public boolean getIsOpenProcedure() throws EtlException {
		throw refused();
	}

	public void saveIsOpenProcedure(boolean openProcedure) throws EtlException {
		throw refused();
	}

	public void setUnLock(boolean unLock) throws EtlException {
		throw refused();
	}
}
