/* Stand-in for the workflow engine: who is told of changes of persistent objects. The common notifier is the engine's
 * (none in the stand-in, which keeps no cache); the participant notifier hands a work-item participant's change on to it like any other
 * change of a cached, persistent object. */
package com.peldelia.workflow.service.das.model.notify;

public class PersistenceConfig {

	private static IPersistenceObjectChangeNotifier commonNotifier;

	private static final IPersistenceObjectChangeNotifier PARTICIPANT_NOTIFIER = new IPersistenceObjectChangeNotifier() {
		public void changeNotify(PersistentObject obj, String attrName, Object oldValue, Object newValue) {
			IPersistenceObjectChangeNotifier n = commonNotifier;
			if (n != null && obj.isPersistent() && obj.isInCache()) {
				n.changeNotify(obj, attrName, oldValue, newValue);
			}
		}
	};

	public static IPersistenceObjectChangeNotifier getCommonNotifier() {
		return commonNotifier;
	}

	public static IPersistenceObjectChangeNotifier getParticipantNotifier() {
		return PARTICIPANT_NOTIFIER;
	}
}
