/* Stand-in for the BPS server: which business calendar a participant works by (H2 table WFBizCaleParti). */
package com.peldelia.workflow.bizresource.manager.impl;

import java.util.ArrayList;
import java.util.List;

import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.bizresource.manager.api.IWFBizCalepartiManager;
import com.peldelia.workflow.bizresource.manager.model.WFBizCalepartiVO;
import com.peldelia.workflow.bizresource.manager.model.WFBizResponse;
import com.peldelia.workflow.engine.common.EngineDB;

public class WFBizCalepartiManager implements IWFBizCalepartiManager {

	private static final long UNSET = -9223372036854775807L;

	private static final String SELECT = "SELECT P.*, C.CALENDARNAME FROM WFBizCaleParti P LEFT JOIN WFBizCalendar C "
			+ "ON C.CALENDARUUID=P.CALENDARUUID";

	/** The links like the example: its set participant type, id, calendar and calendar type. */
	private static List<WFBizCalepartiVO> find(WFBizCalepartiVO vo) throws java.sql.SQLException {
		StringBuilder w = new StringBuilder(" WHERE 1=1");
		List<Object> a = new ArrayList<Object>();
		if (vo != null && vo.getParticaleUUID() != UNSET) {
			w.append(" AND P.PARTICALEUUID=?");
			a.add(Long.valueOf(vo.getParticaleUUID()));
		}
		String[][] c = { { "P.PARTITYPE", vo == null ? null : vo.getPartiType() }, { "P.PARTIID", vo == null ? null : vo.getPartiID() },
				{ "P.CALENDARUUID", vo == null ? null : vo.getCalendarUUID() }, { "P.CALETYPE", vo == null ? null : vo.getCaleType() } };
		for (String[] x : c) {
			if (x[1] != null && x[1].length() > 0) {
				w.append(" AND ").append(x[0]).append("=?");
				a.add(x[1]);
			}
		}
		return EngineDB.toBeans(EngineDB.query(SELECT + w + " ORDER BY P.PARTICALEUUID", a.toArray()), WFBizCalepartiVO.class);
	}

	/** A participant has one calendar of a calendar type. */
	public WFBizResponse canInsert(WFBizCalepartiVO vo) {
		try {
			long n = EngineDB.queryLong("SELECT COUNT(*) FROM WFBizCaleParti WHERE PARTITYPE=? AND PARTIID=? AND "
					+ "COALESCE(CALETYPE,'')=? AND PARTICALEUUID<>?", vo.getPartiType(), vo.getPartiID(),
					vo.getCaleType() == null ? "" : vo.getCaleType(), Long.valueOf(vo.getParticaleUUID()));
			return n > 0 ? BizResourceStore.fail(WFBizResponse.MSG_DB_RecordExist()) : BizResourceStore.ok(Boolean.TRUE);
		} catch (Exception e) {
			return BizResourceStore.error(e);
		}
	}

	public WFBizResponse saveWFBizCaleparti(WFBizCalepartiVO vo) {
		try {
			WFBizResponse r = canInsert(vo);
			if (!r.isSuccess()) {
				return r;
			}
			if (EngineDB.queryLong("SELECT COUNT(*) FROM WFBizCalendar WHERE CALENDARUUID=?", vo.getCalendarUUID()) == 0) {
				return BizResourceStore.fail("No calendar " + vo.getCalendarUUID());
			}
			if (vo.getParticaleUUID() == UNSET) {
				EngineDB.update("INSERT INTO WFBizCaleParti (PARTITYPE, PARTIID, PARTINAME, CALENDARUUID, CALETYPE, UPTTIME) VALUES (?,?,?,?,?,?)",
						vo.getPartiType(), vo.getPartiID(), vo.getPartiName(), vo.getCalendarUUID(), vo.getCaleType(), EngineDB.now());
				vo.setParticaleUUID(EngineDB.queryLong("SELECT MAX(PARTICALEUUID) FROM WFBizCaleParti"));
			} else {
				EngineDB.update("UPDATE WFBizCaleParti SET PARTITYPE=?, PARTIID=?, PARTINAME=?, CALENDARUUID=?, CALETYPE=?, UPTTIME=? "
						+ "WHERE PARTICALEUUID=?", vo.getPartiType(), vo.getPartiID(), vo.getPartiName(), vo.getCalendarUUID(),
						vo.getCaleType(), EngineDB.now(), Long.valueOf(vo.getParticaleUUID()));
			}
			return BizResourceStore.ok(vo);
		} catch (Exception e) {
			return BizResourceStore.error(e);
		}
	}

	public WFBizResponse expandWFBizCaleparti(WFBizCalepartiVO vo) {
		try {
			WFBizCalepartiVO k = new WFBizCalepartiVO();
			k.setParticaleUUID(vo.getParticaleUUID());
			List<WFBizCalepartiVO> l = find(k);
			return l.isEmpty() ? BizResourceStore.fail("No participant calendar " + vo.getParticaleUUID()) : BizResourceStore.ok(l.get(0));
		} catch (Exception e) {
			return BizResourceStore.error(e);
		}
	}

	public WFBizResponse queryWFBizCalepartiByCond(WFBizCalepartiVO vo) {
		return queryWFBizCaleparti(vo, null);
	}

	public WFBizResponse queryWFBizCaleparti(WFBizCalepartiVO vo, PageCond pageCond) {
		try {
			return BizResourceStore.ok(EngineDB.page(find(vo), pageCond));
		} catch (Exception e) {
			return BizResourceStore.error(e);
		}
	}

	public WFBizResponse deleteWFBizCaleparti(WFBizCalepartiVO vo) {
		try {
			return BizResourceStore.ok(Integer.valueOf(EngineDB.update("DELETE FROM WFBizCaleParti WHERE PARTICALEUUID=?",
					Long.valueOf(vo.getParticaleUUID()))));
		} catch (Exception e) {
			return BizResourceStore.error(e);
		}
	}
}
