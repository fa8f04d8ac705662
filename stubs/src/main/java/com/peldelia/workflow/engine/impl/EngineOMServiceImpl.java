/* Stand-in for the workflow engine: its organisation model (persons, roles, organisations and their members) read from a settings file. */
package com.peldelia.workflow.engine.impl;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.allavan.workflow.omservice.IWFOMService;
import com.allavan.workflow.omservice.IWFPermissionService;
import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.ParticipantType;
import com.peldelia.workflow.api.WFRuntimeException;
import com.peldelia.workflow.engine.common.EngineDB;

/**
 * The organisation model of the engine, from <code>engine-om.txt</code> on the class path or the file named by the
 * system property <code>bps.om.file</code>; one line a participant: <code>type|id|name|memberOf|password|permissions</code>.
 * Types: org, role, person (the leaf type). Also answers the permission service (looked up under the IWFOMService key).
 */
public class EngineOMServiceImpl implements IWFOMService, IWFPermissionService {

	public static final String PERSON = "person";

	public static final String ROLE = "role";

	public static final String ORG = "org";

	private static final class Entry {
		String type, id, name, password;
		List<String> memberOf = new ArrayList<String>();
		List<String> permissions = new ArrayList<String>();
	}

	/** key type:id */
	private Map<String, Entry> entries;

	private long loadedStamp = -1;

	public static String leafType() {
		return PERSON;
	}

	private synchronized Map<String, Entry> model() {
		String file = System.getProperty("bps.om.file");
		long stamp = file == null ? 0 : new java.io.File(file).lastModified();
		if (entries != null && stamp == loadedStamp) {
			return entries;
		}
		Map<String, Entry> m = new LinkedHashMap<String, Entry>();
		try {
			InputStream in = file != null ? new FileInputStream(file) : getClass().getClassLoader().getResourceAsStream("engine-om.txt");
			if (in == null) {
				throw new IOException("engine-om.txt not found");
			}
			BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			String line;
			while ((line = r.readLine()) != null) {
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#")) {
					continue;
				}
				String[] f = line.split("\\|", -1);
				Entry e = new Entry();
				e.type = f[0].trim();
				e.id = f[1].trim();
				e.name = f.length > 2 ? f[2].trim() : e.id;
				e.memberOf = split(f.length > 3 ? f[3] : "");
				e.password = f.length > 4 ? f[4] : null;
				e.permissions = split(f.length > 5 ? f[5] : "");
				m.put(e.type + ":" + e.id, e);
			}
			r.close();
		} catch (IOException e) {
			throw new WFRuntimeException("cannot read the engine's organisation model", e);
		}
		entries = m;
		loadedStamp = stamp;
		return m;
	}

	private static List<String> split(String s) {
		List<String> l = new ArrayList<String>();
		for (String p : s.split(",")) {
			if (p.trim().length() > 0) {
				l.add(p.trim());
			}
		}
		return l;
	}

	private static WFParticipant toParticipant(Entry e) {
		WFParticipant p = new WFParticipant();
		p.setId(e.id);
		p.setName(e.name);
		p.setTypeCode(e.type);
		return p;
	}

	private Entry find(String typeCode, String id) {
		Map<String, Entry> m = model();
		if (typeCode != null) {
			return m.get(typeCode + ":" + id);
		}
		for (Entry e : m.values()) {
			if (e.id.equals(id)) {
				return e;
			}
		}
		return null;
	}

	/** Entries the entry is a direct member of (a member-of id is looked up as organisation, then role, then any type). */
	private List<Entry> parents(Entry e) {
		List<Entry> l = new ArrayList<Entry>();
		for (String id : e.memberOf) {
			Entry p = find(ORG, id);
			if (p == null) {
				p = find(ROLE, id);
			}
			if (p == null) {
				p = find(null, id);
			}
			if (p != null) {
				l.add(p);
			}
		}
		return l;
	}

	private List<Entry> children(Entry e) {
		List<Entry> l = new ArrayList<Entry>();
		for (Entry c : model().values()) {
			if (c != e && parents(c).contains(e)) {
				l.add(c);
			}
		}
		return l;
	}

	private static List<WFParticipant> toList(Iterable<Entry> es, String type) {
		List<WFParticipant> l = new ArrayList<WFParticipant>();
		for (Entry e : es) {
			if (type == null || type.equals(e.type)) {
				l.add(toParticipant(e));
			}
		}
		return l;
	}

	public WFParticipant findParticipantByID(String typeCode, String participantID) {
		Entry e = find(typeCode, participantID);
		return e == null ? null : toParticipant(e);
	}

	public List<WFParticipant> findRootParticipants(String typeCode) {
		List<Entry> l = new ArrayList<Entry>();
		for (Entry e : model().values()) {
			if (typeCode != null && !typeCode.equals(e.type)) {
				continue;
			}
			boolean root = true;
			for (Entry p : parents(e)) {
				root &= !p.type.equals(e.type);
			}
			if (root) {
				l.add(e);
			}
		}
		return toList(l, null);
	}

	public List<WFParticipant> getAllChildParticipants(String typeCode, String participantID) {
		Set<Entry> all = new LinkedHashSet<Entry>();
		Entry e = find(typeCode, participantID);
		if (e != null) {
			collect(e, all, true);
		}
		return toList(all, null);
	}

	public List<WFParticipant> getAllParentParticipants(String typeCode, String participantID) {
		Set<Entry> all = new LinkedHashSet<Entry>();
		Entry e = find(typeCode, participantID);
		if (e != null) {
			collect(e, all, false);
		}
		return toList(all, null);
	}

	private void collect(Entry e, Set<Entry> all, boolean down) {
		for (Entry x : down ? children(e) : parents(e)) {
			if (all.add(x)) {
				collect(x, all, down);
			}
		}
	}

	public List<WFParticipant> getChildParticipants(String typeCode, String participantID, String childType) {
		Entry e = find(typeCode, participantID);
		return e == null ? new ArrayList<WFParticipant>() : toList(children(e), childType);
	}

	public List<WFParticipant> getParentParticipants(String typeCode, String participantID, String parentType) {
		Entry e = find(typeCode, participantID);
		return e == null ? new ArrayList<WFParticipant>() : toList(parents(e), parentType);
	}

	/** Persons that are (directly or below) members of every one of the participants (ids of the joint type's participants). */
	public List<WFParticipant> getJointChildParticipant(String jointParticipantType, List<String> participantIDList) {
		Set<Entry> result = null;
		for (String id : participantIDList) {
			Entry e = find(null, id);
			Set<Entry> below = new LinkedHashSet<Entry>();
			if (e != null) {
				collect(e, below, true);
			}
			if (result == null) {
				result = below;
			} else {
				result.retainAll(below);
			}
		}
		return result == null ? new ArrayList<WFParticipant>() : toList(result, PERSON);
	}

	/** The participant itself and every participant it belongs to, directly or not (whose work it may receive). */
	public List<WFParticipant> getParticipantScope(String typeCode, String participantID) {
		Entry e = find(typeCode, participantID);
		List<WFParticipant> l = new ArrayList<WFParticipant>();
		if (e != null) {
			l.add(toParticipant(e));
			l.addAll(getAllParentParticipants(e.type, e.id));
		}
		return l;
	}

	/** The persons a participant stands for: a person itself, else every person below it. */
	public List<WFParticipant> expandToPersons(String typeCode, String participantID) {
		Entry e = find(typeCode, participantID);
		if (e == null) {
			return new ArrayList<WFParticipant>();
		}
		if (PERSON.equals(e.type)) {
			return toList(Arrays.asList(e), null);
		}
		return toList(new ArrayList<Entry>(allBelow(e)), PERSON);
	}

	private Set<Entry> allBelow(Entry e) {
		Set<Entry> all = new LinkedHashSet<Entry>();
		collect(e, all, true);
		return all;
	}

	public ParticipantType getParticipantType(String typeCode) {
		for (ParticipantType t : getParticipantTypes()) {
			if (t.getCode().equals(typeCode)) {
				return t;
			}
		}
		return null;
	}

	public List<ParticipantType> getParticipantTypes() {
		List<ParticipantType> l = new ArrayList<ParticipantType>();
		l.add(new ParticipantType('O', ORG, "Organization", "organisation of the engine's model", true, 1, false,
				Arrays.asList(ORG, PERSON), false, new ArrayList<String>()));
		l.add(new ParticipantType('R', ROLE, "Role", "role of the engine's model", true, 2, false,
				Arrays.asList(PERSON), false, new ArrayList<String>()));
		l.add(new ParticipantType('P', PERSON, "Person", "person of the engine's model", false, 3, true,
				new ArrayList<String>(), false, new ArrayList<String>()));
		return l;
	}

	public List<WFParticipant> getParticipants(String typeCode, PageCond pc) {
		return EngineDB.page(toList(model().values(), typeCode), pc);
	}

	public List<String> getPermissionList(String userID) {
		Entry e = find(PERSON, userID);
		return e == null ? new ArrayList<String>() : new ArrayList<String>(e.permissions);
	}

	public boolean hasPermission(String userID, String permType) {
		return getPermissionList(userID).contains(permType);
	}

	@SuppressWarnings("rawtypes")
	public boolean validate(String userID, String pwd, Map attributes) {
		Entry e = find(PERSON, userID);
		return e != null && e.password != null && e.password.equals(pwd);
	}
}
