/*
 * Two-member EMF enumerator that maps codes 0 and 1 to the literals "synchronous" and
 * "asynchronous". The constants are found by literal or by code.
 */
package com.peldelia.eos.presentation.definition;

import org.eclipse.emf.common.util.AbstractEnumerator;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class SyncTypeType extends AbstractEnumerator
{
  public static final int SYNCHRONOUS = 0;

  public static final int ASYNCHRONOUS = 1;

  public static final SyncTypeType SYNCHRONOUS_LITERAL = new SyncTypeType(SYNCHRONOUS, "synchronous", "synchronous");

  public static final SyncTypeType ASYNCHRONOUS_LITERAL = new SyncTypeType(ASYNCHRONOUS, "asynchronous", "asynchronous");

  private static final SyncTypeType[] VALUES_ARRAY = new SyncTypeType[]
    {
      SYNCHRONOUS_LITERAL,
      ASYNCHRONOUS_LITERAL,
    };

  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  public static SyncTypeType get(String literal)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      SyncTypeType result = VALUES_ARRAY[i];
      // Compares the literal from toString. A null or unrecognized string returns null.
      if (result.toString().equals(literal))
      {
        return result;
      }
    }
    return null;
  }

  public static SyncTypeType get(int value)
  {
    switch (value)
    {
      case SYNCHRONOUS: return SYNCHRONOUS_LITERAL;
      case ASYNCHRONOUS: return ASYNCHRONOUS_LITERAL;
    }
    // Any code besides 0 and 1 returns null instead of throwing.
    return null;	
  }

  /**
   * Private constructor, so these two constants are the only instances.
   */
  private SyncTypeType(int value, String name, String literal)
  {
    super(value, name, literal);
  }

}
