/*
 * Three-member EMF enumerator whose codes 0, 1 and 2 map to the uppercase literals "AND", "XOR"
 * and "OR". Each constant can be found by literal or by code.
 */
package com.peldelia.eos.presentation.definition;

import org.eclipse.emf.common.util.AbstractEnumerator;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class SplitTypeType extends AbstractEnumerator
{
  public static final int AND = 0;

  public static final int XOR = 1;

  public static final int OR = 2;

  /**
   * Literals are uppercase and matching is case-sensitive, so get("and") returns null while
   * get("AND") returns this constant.
   */
  public static final SplitTypeType AND_LITERAL = new SplitTypeType(AND, "AND", "AND");

  public static final SplitTypeType XOR_LITERAL = new SplitTypeType(XOR, "XOR", "XOR");

  public static final SplitTypeType OR_LITERAL = new SplitTypeType(OR, "OR", "OR");

  private static final SplitTypeType[] VALUES_ARRAY = new SplitTypeType[]
    {
      AND_LITERAL,
      XOR_LITERAL,
      OR_LITERAL,
    };

  /**
   * VALUES follows array order, which is also code order: AND, XOR, OR.
   */
  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  public static SplitTypeType get(String literal)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      SplitTypeType result = VALUES_ARRAY[i];
      if (result.toString().equals(literal))
      {
        return result;
      }
    }
    return null;
  }

  public static SplitTypeType get(int value)
  {
    switch (value)
    {
      case AND: return AND_LITERAL;
      case XOR: return XOR_LITERAL;
      case OR: return OR_LITERAL;
    }
    // A code outside 0 to 2 returns null.
    return null;	
  }

  private SplitTypeType(int value, String name, String literal)
  {
    super(value, name, literal);
  }

}
