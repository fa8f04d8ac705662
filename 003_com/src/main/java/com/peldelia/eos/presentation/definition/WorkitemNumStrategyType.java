/*
 * Two-member EMF enumerator with codes 0 and 1 mapped to the hyphenated literals
 * "participant-number" and "operator-number". The constants can be found by literal or by code.
 */
package com.peldelia.eos.presentation.definition;

import org.eclipse.emf.common.util.AbstractEnumerator;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class WorkitemNumStrategyType extends AbstractEnumerator
{
  public static final int PARTICIPANT_NUMBER = 0;

  public static final int OPERATOR_NUMBER = 1;

  /**
   * Lookup by string uses the hyphenated literal, so get("participant-number") matches and
   * get("participantNumber") returns null.
   */
  public static final WorkitemNumStrategyType PARTICIPANT_NUMBER_LITERAL = new WorkitemNumStrategyType(PARTICIPANT_NUMBER, "participantNumber", "participant-number");

  public static final WorkitemNumStrategyType OPERATOR_NUMBER_LITERAL = new WorkitemNumStrategyType(OPERATOR_NUMBER, "operatorNumber", "operator-number");

  private static final WorkitemNumStrategyType[] VALUES_ARRAY = new WorkitemNumStrategyType[]
    {
      PARTICIPANT_NUMBER_LITERAL,
      OPERATOR_NUMBER_LITERAL,
    };

  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  public static WorkitemNumStrategyType get(String literal)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      WorkitemNumStrategyType result = VALUES_ARRAY[i];
      // toString yields the literal. A null or unknown argument matches nothing and null is
      // returned.
      if (result.toString().equals(literal))
      {
        return result;
      }
    }
    return null;
  }

  public static WorkitemNumStrategyType get(int value)
  {
    switch (value)
    {
      case PARTICIPANT_NUMBER: return PARTICIPANT_NUMBER_LITERAL;
      case OPERATOR_NUMBER: return OPERATOR_NUMBER_LITERAL;
    }
    // Only codes 0 and 1 map; anything else returns null.
    return null;	
  }

  /**
   * Private, so only the two constants above exist.
   */
  private WorkitemNumStrategyType(int value, String name, String literal)
  {
    super(value, name, literal);
  }

}
