/*
 * Maps six priority levels to an int code, a name and a numeric-looking literal, as EMF enumerator
 * constants that can be found by literal or by code. VALUES keeps them in code order.
 */
package com.peldelia.eos.presentation.definition;

import org.eclipse.emf.common.util.AbstractEnumerator;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class PriorityType extends AbstractEnumerator
{
  public static final int _80 = 0;

  public static final int _70 = 1;

  public static final int _60 = 2;

  public static final int _50 = 3;

  public static final int _40 = 4;

  public static final int _30 = 5;

  /**
   * Codes run opposite to the literals: code 0 carries "80" and code 5 carries "30". So get(0) and
   * get("80") both return this constant, and the code is not the priority number.
   */
  public static final PriorityType _80_LITERAL = new PriorityType(_80, "_80", "80");

  public static final PriorityType _70_LITERAL = new PriorityType(_70, "_70", "70");

  public static final PriorityType _60_LITERAL = new PriorityType(_60, "_60", "60");

  public static final PriorityType _50_LITERAL = new PriorityType(_50, "_50", "50");

  public static final PriorityType _40_LITERAL = new PriorityType(_40, "_40", "40");

  public static final PriorityType _30_LITERAL = new PriorityType(_30, "_30", "30");

  /**
   * This array must follow the constants, because static fields initialize in text order.
   */
  private static final PriorityType[] VALUES_ARRAY = new PriorityType[]
    {
      _80_LITERAL,
      _70_LITERAL,
      _60_LITERAL,
      _50_LITERAL,
      _40_LITERAL,
      _30_LITERAL,
    };

  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  public static PriorityType get(String literal)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      PriorityType result = VALUES_ARRAY[i];
      // Compares the literal from toString, so get("_80") returns null and only "80" matches.
      if (result.toString().equals(literal))
      {
        return result;
      }
    }
    return null;
  }

  public static PriorityType get(int value)
  {
    switch (value)
    {
      case _80: return _80_LITERAL;
      case _70: return _70_LITERAL;
      case _60: return _60_LITERAL;
      case _50: return _50_LITERAL;
      case _40: return _40_LITERAL;
      case _30: return _30_LITERAL;
    }
    // Codes above 5 or below 0 return null.
    return null;	
  }

  private PriorityType(int value, String name, String literal)
  {
    super(value, name, literal);
  }

}
