/*
 * Two-member EMF enumerator that maps codes 0 and 1 to the literals "constant" and "variable". The
 * get overloads turn a stored literal or code back into the shared constant.
 */
package com.peldelia.eos.presentation.definition;

import org.eclipse.emf.common.util.AbstractEnumerator;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class RightValueTypeType extends AbstractEnumerator
{
  public static final int CONSTANT = 0;

  public static final int VARIABLE = 1;

  public static final RightValueTypeType CONSTANT_LITERAL = new RightValueTypeType(CONSTANT, "constant", "constant");

  public static final RightValueTypeType VARIABLE_LITERAL = new RightValueTypeType(VARIABLE, "variable", "variable");

  /**
   * Static fields initialize in text order, so this array must stay below the constants it lists.
   */
  private static final RightValueTypeType[] VALUES_ARRAY = new RightValueTypeType[]
    {
      CONSTANT_LITERAL,
      VARIABLE_LITERAL,
    };

  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  public static RightValueTypeType get(String literal)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      RightValueTypeType result = VALUES_ARRAY[i];
      // Matches the literal from toString. A null or unrecognized string falls through to null.
      if (result.toString().equals(literal))
      {
        return result;
      }
    }
    return null;
  }

  public static RightValueTypeType get(int value)
  {
    switch (value)
    {
      case CONSTANT: return CONSTANT_LITERAL;
      case VARIABLE: return VARIABLE_LITERAL;
    }
    // Codes other than 0 and 1 return null.
    return null;	
  }

  private RightValueTypeType(int value, String name, String literal)
  {
    super(value, name, literal);
  }

}
