/* Stand-in for the BPS server: the rule resources of the business catalogs, kept in the H2 table WFBizRule. */
package com.peldelia.workflow.bizresource.manager.impl;

import java.io.StringReader;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.InputSource;

import com.peldelia.bps.data.WFBizRule;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.bizresource.manager.api.IWFBizRuleManager;
import com.peldelia.workflow.bizresource.manager.model.WFBizResponse;
import com.peldelia.workflow.engine.common.EngineDB;

public class WFBizRuleManager extends AbstractBizResourceManager<WFBizRule> implements IWFBizRuleManager {

	public WFBizRuleManager() {
		super("WFBizRule", "BUSIRULEUUID", "BUSIRULENAME", WFBizRule.class);
	}

	public WFBizResponse saveBizRule(WFBizRule o) {
		return save(o);
	}

	public WFBizResponse deleteBizRuleList(List<WFBizRule> list) {
		return delete(list);
	}

	public WFBizResponse deleteBizRule(WFBizRule o) {
		return delete(o);
	}

	public WFBizResponse expandBizRule(WFBizRule condition) {
		return expand(condition);
	}

	public WFBizResponse expandBizRuleInst(WFBizRule condition) {
		return first(condition);
	}

	public WFBizResponse queryBizRule(WFBizRule condition, PageCond page) {
		return query(condition, page);
	}

	public WFBizResponse canInsert(WFBizRule o) {
		return super.canInsert(o);
	}

	public WFBizResponse getReferences(String resobjectID) {
		return super.getReferences(resobjectID);
	}

	public WFBizResponse isExistReferences(String resobjectID) {
		return super.isExistReferences(resobjectID);
	}

	public WFBizResponse moveResource(List<WFBizRule> listBizResource, String destCID) {
		return move(listBizResource, destCID);
	}

	public WFBizResponse copyResource(List<WFBizRule> listBizResource, String destCID) {
		return copy(listBizResource, destCID);
	}

	/** Stores the rule's text (its expression) in the column RULECONTENT. */
	public WFBizResponse updateRuleInfoClob(String inRuleId, String inBlob) {
		try {
			int n = EngineDB.update("UPDATE WFBizRule SET RULECONTENT=?, UPTTIME=? WHERE BUSIRULEUUID=?", inBlob, EngineDB.now(), inRuleId);
			return n == 0 ? BizResourceStore.fail("No rule " + inRuleId) : BizResourceStore.ok(inRuleId);
		} catch (Exception e) {
			return BizResourceStore.error(e);
		}
	}

	public WFBizResponse loadRuleInfoClob(String inRuleId) {
		try {
			Map<String, Object> r = EngineDB.queryRow("SELECT RULECONTENT FROM WFBizRule WHERE BUSIRULEUUID=?", inRuleId);
			return r == null ? BizResourceStore.fail("No rule " + inRuleId) : BizResourceStore.ok(r.get("RULECONTENT"));
		} catch (Exception e) {
			return BizResourceStore.error(e);
		}
	}

	public WFBizResponse queryBizRulesByProcessDefID(Long result) {
		return queryByProcessDefID(result);
	}

	/** A rule is valid when it has a text and, if the text is XML, the XML is well-formed. */
	public WFBizResponse validate(String ruleID) {
		WFBizResponse r = loadRuleInfoClob(ruleID);
		if (!r.isSuccess()) {
			return r;
		}
		String text = (String) r.getResult();
		if (text == null || text.trim().length() == 0) {
			return BizResourceStore.fail("The rule " + ruleID + " has no expression");
		}
		if (text.trim().startsWith("<")) {
			try {
				DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(text)));
			} catch (Exception e) {
				return BizResourceStore.fail("The rule " + ruleID + " is not well-formed XML: " + e.getMessage());
			}
		}
		return BizResourceStore.ok(Boolean.TRUE);
	}
}
