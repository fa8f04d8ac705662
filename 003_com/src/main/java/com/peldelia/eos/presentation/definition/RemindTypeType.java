/*
 * Single-member EMF enumerator: code 0, with name and literal both "email". Lookups return that
 * constant or null.
 */
package com.peldelia.eos.presentation.definition;

import org.eclipse.emf.common.util.AbstractEnumerator;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class RemindTypeType extends AbstractEnumerator
{
  public static final int EMAIL = 0;

  public static final RemindTypeType EMAIL_LITERAL = new RemindTypeType(EMAIL, "email", "email");

  private static final RemindTypeType[] VALUES_ARRAY = new RemindTypeType[]
    {
      EMAIL_LITERAL,
    };

  /**
   * VALUES therefore holds exactly one element.
   */
  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  public static RemindTypeType get(String literal)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      RemindTypeType result = VALUES_ARRAY[i];
      if (result.toString().equals(literal))
      {
        return result;
      }
    }
    return null;
  }

  public static RemindTypeType get(int value)
  {
    switch (value)
    {
      case EMAIL: return EMAIL_LITERAL;
    }
    // Only code 0 maps; every other code returns null.
    return null;	
  }

  private RemindTypeType(int value, String name, String literal)
  {
    super(value, name, literal);
  }

}
