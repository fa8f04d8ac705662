/*
 * Declares a class with no members, holding neither constants nor behaviour.
 */
package com.peldelia.workflow.model.consts;

public class AgentRelatingState {

}
