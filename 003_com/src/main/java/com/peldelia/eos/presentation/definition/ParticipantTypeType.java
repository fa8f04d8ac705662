/*
 * Defines five participant kinds as EMF enumerator constants, each pairing an int code from 0 to 4
 * with a name and a serialized literal. The two get overloads turn a stored literal or code back
 * into the shared constant, and VALUES lists all five in code order.
 */
package com.peldelia.eos.presentation.definition;

import org.eclipse.emf.common.util.AbstractEnumerator;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ParticipantTypeType extends AbstractEnumerator
{
  public static final int PROCESS_STARTER = 0;

  public static final int ORGANIZATION = 1;

  public static final int ACT_EXECUTER = 2;

  public static final int RELEVANTDATA = 3;

  public static final int RULELOGIC = 4;

  /**
   * get(String) matches the literal, not the name: get("process-starter") returns this constant,
   * while get("processStarter") returns null.
   */
  public static final ParticipantTypeType PROCESS_STARTER_LITERAL = new ParticipantTypeType(PROCESS_STARTER, "processStarter", "process-starter");

  public static final ParticipantTypeType ORGANIZATION_LITERAL = new ParticipantTypeType(ORGANIZATION, "organization", "organization");

  public static final ParticipantTypeType ACT_EXECUTER_LITERAL = new ParticipantTypeType(ACT_EXECUTER, "actExecuter", "act-executer");

  public static final ParticipantTypeType RELEVANTDATA_LITERAL = new ParticipantTypeType(RELEVANTDATA, "relevantdata", "relevantdata");

  public static final ParticipantTypeType RULELOGIC_LITERAL = new ParticipantTypeType(RULELOGIC, "rulelogic", "rulelogic");

  /**
   * Static fields initialize in text order, so the constants must stay declared above this array
   * or it would hold nulls.
   */
  private static final ParticipantTypeType[] VALUES_ARRAY = new ParticipantTypeType[]
    {
      PROCESS_STARTER_LITERAL,
      ORGANIZATION_LITERAL,
      ACT_EXECUTER_LITERAL,
      RELEVANTDATA_LITERAL,
      RULELOGIC_LITERAL,
    };

  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  public static ParticipantTypeType get(String literal)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      ParticipantTypeType result = VALUES_ARRAY[i];
      // An EMF enumerator's toString yields its literal. A null or unknown argument matches
      // nothing, so the loop ends and null is returned.
      if (result.toString().equals(literal))
      {
        return result;
      }
    }
    return null;
  }

  public static ParticipantTypeType get(int value)
  {
    switch (value)
    {
      case PROCESS_STARTER: return PROCESS_STARTER_LITERAL;
      case ORGANIZATION: return ORGANIZATION_LITERAL;
      case ACT_EXECUTER: return ACT_EXECUTER_LITERAL;
      case RELEVANTDATA: return RELEVANTDATA_LITERAL;
      case RULELOGIC: return RULELOGIC_LITERAL;
    }
    // Codes outside 0 to 4, such as 5 or -1, return null rather than throwing.
    return null;
  }

  /**
   * Private, so the five constants are the only instances.
   */
  private ParticipantTypeType(int value, String name, String literal)
  {
    super(value, name, literal);
  }

}
