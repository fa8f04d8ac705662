/*
 * Two-member EMF enumerator that maps codes 0 and 1 to the literals "all" and "organization". The
 * get overloads find the shared constant from either key.
 */
package com.peldelia.eos.presentation.definition;

import org.eclipse.emf.common.util.AbstractEnumerator;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ProcessStarterTypeType extends AbstractEnumerator
{
  public static final int ALL = 0;

  public static final int ORGANIZATION = 1;

  public static final ProcessStarterTypeType ALL_LITERAL = new ProcessStarterTypeType(ALL, "all", "all");

  public static final ProcessStarterTypeType ORGANIZATION_LITERAL = new ProcessStarterTypeType(ORGANIZATION, "organization", "organization");

  /**
   * Declared after the constants so that static initialization fills it with non-null entries, in
   * code order.
   */
  private static final ProcessStarterTypeType[] VALUES_ARRAY = new ProcessStarterTypeType[]
    {
      ALL_LITERAL,
      ORGANIZATION_LITERAL,
    };

  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  public static ProcessStarterTypeType get(String literal)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      ProcessStarterTypeType result = VALUES_ARRAY[i];
      // Matches on the literal from toString. A null or unrecognized string returns null.
      if (result.toString().equals(literal))
      {
        return result;
      }
    }
    return null;
  }

  public static ProcessStarterTypeType get(int value)
  {
    switch (value)
    {
      case ALL: return ALL_LITERAL;
      case ORGANIZATION: return ORGANIZATION_LITERAL;
    }
    // Any code other than 0 or 1 returns null.
    return null;	
  }

  private ProcessStarterTypeType(int value, String name, String literal)
  {
    super(value, name, literal);
  }

}
