/* Stand-in for the workflow engine: participant and XML helpers of its agent, delegation, routing and work-list parts
 * (rows and definitions are read through com.peldelia.workflow.engine.common.ProcessEngine). */
package com.peldelia.workflow.task.engtask;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.allavan.workflow.omservice.IWFOMService;
import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.engine.common.ConnectManager;
import com.peldelia.workflow.engine.common.ProcessEngine;
import com.peldelia.workflow.service.framework.WFServiceFactory;
import com.peldelia.workflow.service.organization.util.WFParticipantUtil;

public class TaskRows {

	public static WFServiceException fail(Exception e) {
		return e instanceof WFServiceException ? (WFServiceException) e : new WFServiceException(e, String.valueOf(e.getMessage()));
	}

	public static String user(WFSessionHandle handle) {
		return ConnectManager.userOf(handle);
	}

	public static IWFOMService om() {
		return (IWFOMService) WFServiceFactory.getService(IWFOMService.class);
	}

	public static String leafType() {
		return WFParticipantUtil.getLeafParticipantType();
	}

	/** The person and every organisation and role it belongs to (whose work it may receive). */
	public static List<WFParticipant> scope(String personID) {
		List<WFParticipant> l = om().getParticipantScope(leafType(), personID);
		if (l.isEmpty()) {
			l.add(ProcessEngine.participant(personID, null, leafType()));
		}
		return l;
	}

	/** "(typeCol=? AND idCol=? OR ...)" over the participants, their values appended to args. */
	public static String matchAny(String typeCol, String idCol, List<WFParticipant> ps, List<Object> args) {
		StringBuilder sb = new StringBuilder("(1=0");
		for (WFParticipant p : ps) {
			sb.append(" OR (").append(typeCol).append("=? AND ").append(idCol).append("=?)");
			args.add(p.getTypeCode());
			args.add(p.getId());
		}
		return sb.append(')').toString();
	}

	/** Texts of the child elements of that name. */
	public static List<String> childTexts(Element list, String name) {
		List<String> l = new ArrayList<String>();
		for (Node n = list == null ? null : list.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && name.equals(n.getNodeName())) {
				l.add(n.getTextContent().trim());
			}
		}
		return l;
	}

	/** The &lt;Participant&gt;&lt;id/&gt;&lt;name/&gt;&lt;type/&gt;&lt;/Participant&gt; children of a list. */
	public static List<WFParticipant> participants(Element list) {
		List<WFParticipant> l = new ArrayList<WFParticipant>();
		for (Node n = list == null ? null : list.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && "Participant".equals(n.getNodeName())) {
				List<String> id = childTexts((Element) n, "id");
				List<String> name = childTexts((Element) n, "name");
				List<String> type = childTexts((Element) n, "type");
				if (!id.isEmpty() && id.get(0).length() > 0) {
					l.add(ProcessEngine.participant(id.get(0), name.isEmpty() ? null : name.get(0), type.isEmpty() ? leafType() : type.get(0)));
				}
			}
		}
		return l;
	}
}
