/*
 * Four-member EMF enumerator whose codes 0 to 3 map to literals such as "presentation-logic" and
 * "other". get(String) and get(int) turn a stored literal or code back into the shared constant,
 * and both return null on a miss.
 */
package com.peldelia.eos.presentation.definition;

import org.eclipse.emf.common.util.AbstractEnumerator;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class UrlTypeType extends AbstractEnumerator
{
  public static final int PRESENTATION_LOGIC = 0;

  public static final int PAGEFLOW = 1;

  public static final int WEBPAGE = 2;

  public static final int OTHER = 3;

  /**
   * The literal is hyphenated: get("presentation-logic") finds this constant, but
   * get("presentationLogic") returns null.
   */
  public static final UrlTypeType PRESENTATION_LOGIC_LITERAL = new UrlTypeType(PRESENTATION_LOGIC, "presentationLogic", "presentation-logic");

  public static final UrlTypeType PAGEFLOW_LITERAL = new UrlTypeType(PAGEFLOW, "pageflow", "pageflow");

  public static final UrlTypeType WEBPAGE_LITERAL = new UrlTypeType(WEBPAGE, "webpage", "webpage");

  public static final UrlTypeType OTHER_LITERAL = new UrlTypeType(OTHER, "other", "other");

  /**
   * Must follow the constants because static fields initialize in text order. The entries sit in
   * code order, 0 to 3.
   */
  private static final UrlTypeType[] VALUES_ARRAY = new UrlTypeType[]
    {
      PRESENTATION_LOGIC_LITERAL,
      PAGEFLOW_LITERAL,
      WEBPAGE_LITERAL,
      OTHER_LITERAL,
    };

  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  public static UrlTypeType get(String literal)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      UrlTypeType result = VALUES_ARRAY[i];
      // Exact, case-sensitive match on the literal; the first match is returned.
      if (result.toString().equals(literal))
      {
        return result;
      }
    }
    return null;
  }

  public static UrlTypeType get(int value)
  {
    switch (value)
    {
      case PRESENTATION_LOGIC: return PRESENTATION_LOGIC_LITERAL;
      case PAGEFLOW: return PAGEFLOW_LITERAL;
      case WEBPAGE: return WEBPAGE_LITERAL;
      case OTHER: return OTHER_LITERAL;
    }
    // A code outside 0 to 3 returns null.
    return null;	
  }

  private UrlTypeType(int value, String name, String literal)
  {
    super(value, name, literal);
  }

}
