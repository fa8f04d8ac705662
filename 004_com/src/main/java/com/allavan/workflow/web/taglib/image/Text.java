/*
 * Builds a text label from a DOM element: font, size and position attributes plus its trimmed
 * first child text.
 */
package com.allavan.workflow.web.taglib.image;

import org.w3c.dom.Element;

public class Text
{
  public String m_value = null;
  public int m_height = 0;
  public int m_width = 0;

  public String m_fontName = null;
  public int m_fontWidth = 0;
  public int m_fontSize = 0;
  public boolean m_isItalic = false;

  public boolean m_isUnderLine = false;

  public int m_x = 0;
  public int m_y = 0;

  public Text(Element ele)
  {
    this.m_fontName = ele.getAttribute("fontName");
    // A missing attribute reads as an empty string, so parseInt throws NumberFormatException here
    // and below.
    this.m_fontSize = Integer.parseInt(ele.getAttribute("fontSize"));
    this.m_fontWidth = Integer.parseInt(ele.getAttribute("fontWidth"));
    this.m_isItalic = !"0".equals(ele.getAttribute("isItalic"));
    this.m_isUnderLine = !"0".equals(ele.getAttribute("isUnderLine"));
    this.m_height = Integer.parseInt(ele.getAttribute("textHeight"));
    this.m_width = Integer.parseInt(ele.getAttribute("textWidth"));
    if (ele.getFirstChild() != null)
    {
      this.m_value = ele.getFirstChild().getNodeValue();
      this.m_value = this.m_value.trim();
    }
    // The width from textWidth is replaced by font size times the text's default-charset byte
    // count, e.g. size 12 and "abc" give 36.
    if (this.m_value != null)
      this.m_width = (this.m_fontSize * this.m_value.getBytes().length);
    else
      this.m_width = 0;
    // textx and texty are optional; blank keeps 0.
    if ((ele.getAttribute("textx") != null) && (!"".equals(ele.getAttribute("textx"))))
      this.m_x = Integer.parseInt(ele.getAttribute("textx"));
    if ((ele.getAttribute("texty") != null) && (!"".equals(ele.getAttribute("texty"))))
      this.m_y = Integer.parseInt(ele.getAttribute("texty"));
  }
}
