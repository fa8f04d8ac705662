/*
 * Two-member EMF enumerator with codes 0 and 1 mapped to the literals "originalParticipant" and
 * "finalParticipant". It can be looked up by literal or by code, and VALUES lists both in code
 * order.
 */
package com.peldelia.eos.presentation.definition;

import org.eclipse.emf.common.util.AbstractEnumerator;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ResetParticipantType extends AbstractEnumerator
{
  public static final int ORIGINAL_PARTICIPANT = 0;

  public static final int FINAL_PARTICIPANT = 1;

  /**
   * Name and literal are the same string here, so the name also works as input to get(String).
   */
  public static final ResetParticipantType ORIGINAL_PARTICIPANT_LITERAL = new ResetParticipantType(ORIGINAL_PARTICIPANT, "originalParticipant", "originalParticipant");

  public static final ResetParticipantType FINAL_PARTICIPANT_LITERAL = new ResetParticipantType(FINAL_PARTICIPANT, "finalParticipant", "finalParticipant");

  private static final ResetParticipantType[] VALUES_ARRAY = new ResetParticipantType[]
    {
      ORIGINAL_PARTICIPANT_LITERAL,
      FINAL_PARTICIPANT_LITERAL,
    };

  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  public static ResetParticipantType get(String literal)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      ResetParticipantType result = VALUES_ARRAY[i];
      // String.equals is case-sensitive, so "OriginalParticipant" finds nothing and null is
      // returned.
      if (result.toString().equals(literal))
      {
        return result;
      }
    }
    return null;
  }

  public static ResetParticipantType get(int value)
  {
    switch (value)
    {
      case ORIGINAL_PARTICIPANT: return ORIGINAL_PARTICIPANT_LITERAL;
      case FINAL_PARTICIPANT: return FINAL_PARTICIPANT_LITERAL;
    }
    // Any code other than 0 or 1 returns null.
    return null;	
  }

  /**
   * Private, so only the two constants above exist.
   */
  private ResetParticipantType(int value, String name, String literal)
  {
    super(value, name, literal);
  }

}
