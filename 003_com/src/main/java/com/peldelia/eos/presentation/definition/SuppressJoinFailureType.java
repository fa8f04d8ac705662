/*
 * Two-member EMF enumerator with codes 0 and 1 mapped to the literals "suppress" and
 * "joinFailure". The get overloads find the shared constant from either key.
 */
package com.peldelia.eos.presentation.definition;

import org.eclipse.emf.common.util.AbstractEnumerator;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class SuppressJoinFailureType extends AbstractEnumerator
{
  public static final int SUPPRESS = 0;

  public static final int JOIN_FAILURE = 1;

  public static final SuppressJoinFailureType SUPPRESS_LITERAL = new SuppressJoinFailureType(SUPPRESS, "suppress", "suppress");

  /**
   * The literal keeps its camel case, so get("joinFailure") matches and get("joinfailure") returns
   * null.
   */
  public static final SuppressJoinFailureType JOIN_FAILURE_LITERAL = new SuppressJoinFailureType(JOIN_FAILURE, "joinFailure", "joinFailure");

  private static final SuppressJoinFailureType[] VALUES_ARRAY = new SuppressJoinFailureType[]
    {
      SUPPRESS_LITERAL,
      JOIN_FAILURE_LITERAL,
    };

  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  public static SuppressJoinFailureType get(String literal)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      SuppressJoinFailureType result = VALUES_ARRAY[i];
      // The first literal that is exactly equal wins. With no match, including a null argument,
      // the method returns null.
      if (result.toString().equals(literal))
      {
        return result;
      }
    }
    return null;
  }

  public static SuppressJoinFailureType get(int value)
  {
    switch (value)
    {
      case SUPPRESS: return SUPPRESS_LITERAL;
      case JOIN_FAILURE: return JOIN_FAILURE_LITERAL;
    }
    // Codes other than 0 or 1 return null.
    return null;	
  }

  private SuppressJoinFailureType(int value, String name, String literal)
  {
    super(value, name, literal);
  }

}
