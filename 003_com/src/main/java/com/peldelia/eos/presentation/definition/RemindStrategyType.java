/*
 * Two-member EMF enumerator whose codes 0 and 1 map to underscore-style literals. get(String)
 * turns a stored literal back into the constant, and get(int) does the same for a stored code.
 * Both return null on a miss.
 */
package com.peldelia.eos.presentation.definition;

import org.eclipse.emf.common.util.AbstractEnumerator;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class RemindStrategyType extends AbstractEnumerator
{
  public static final int REMIND_STRATEGY_DESIGNATE = 0;

  public static final int REMIND_STRATEGY_RELDATA = 1;

  /**
   * Name and literal differ in form. get("remind_strategy_designate") finds this constant, but
   * get("remindStrategyDesignate") returns null.
   */
  public static final RemindStrategyType REMIND_STRATEGY_DESIGNATE_LITERAL = new RemindStrategyType(REMIND_STRATEGY_DESIGNATE, "remindStrategyDesignate", "remind_strategy_designate");

  public static final RemindStrategyType REMIND_STRATEGY_RELDATA_LITERAL = new RemindStrategyType(REMIND_STRATEGY_RELDATA, "remindStrategyReldata", "remind_strategy_reldata");

  private static final RemindStrategyType[] VALUES_ARRAY = new RemindStrategyType[]
    {
      REMIND_STRATEGY_DESIGNATE_LITERAL,
      REMIND_STRATEGY_RELDATA_LITERAL,
    };

  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  public static RemindStrategyType get(String literal)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      RemindStrategyType result = VALUES_ARRAY[i];
      // Exact, case-sensitive comparison against each literal in array order. The first hit is
      // returned.
      if (result.toString().equals(literal))
      {
        return result;
      }
    }
    return null;
  }

  public static RemindStrategyType get(int value)
  {
    switch (value)
    {
      case REMIND_STRATEGY_DESIGNATE: return REMIND_STRATEGY_DESIGNATE_LITERAL;
      case REMIND_STRATEGY_RELDATA: return REMIND_STRATEGY_RELDATA_LITERAL;
    }
    // Only 0 and 1 map; any other code returns null.
    return null;	
  }

  private RemindStrategyType(int value, String name, String literal)
  {
    super(value, name, literal);
  }

}
