/* Stand-in for the OLAP extension of the application platform: an OLAP result to XML and back:
 * <olapResult><exception code="" message=""/><pageCond begin="" length="" count="" isCount=""/><row><cell>v</cell></row></olapResult>. */
package com.peldelia.olap.ext.util;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.allavan.system.utility.XmlUtil;
import com.peldelia.olap.ext.model.Cell;
import com.peldelia.olap.ext.model.MDXQueryException;
import com.peldelia.olap.ext.model.OLAPResult;
import com.peldelia.olap.ext.model.PageCond;
import com.peldelia.olap.ext.model.Row;

public class Result2String {

	public static final Result2String INSTANCE = new Result2String();

	private Result2String() {
	}

	public String convert2XMLString(OLAPResult result) {
		Document doc = XmlUtil.parseString("<olapResult/>");
		Element root = doc.getDocumentElement();
		MDXQueryException e = result.getException();
		if (e != null) {
			Element ex = add(root, "exception");
			ex.setAttribute("code", e.getErrorCode() == null ? "" : e.getErrorCode());
			ex.setAttribute("message", e.getErrorMessage() == null ? "" : e.getErrorMessage());
		}
		PageCond pc = result.getPageCond();
		if (pc != null) {
			Element p = add(root, "pageCond");
			p.setAttribute("begin", String.valueOf(pc.getBegin()));
			p.setAttribute("length", String.valueOf(pc.getLength()));
			p.setAttribute("count", String.valueOf(pc.getCount()));
			p.setAttribute("isCount", String.valueOf(pc.isCount()));
			p.setAttribute("totalPage", String.valueOf(pc.getTotalPage()));
			p.setAttribute("currentPage", String.valueOf(pc.getCurrentPage()));
		}
		for (Row row : result.getRows()) {
			Element r = add(root, "row");
			for (Cell cell : row.getCells()) {
				add(r, "cell").setTextContent(cell.getValue());
			}
		}
		return XmlUtil.node2String(root);
	}

	public OLAPResult convert2OLAPResult(String xml) {
		OLAPResult result = new OLAPResult();
		for (Node n = XmlUtil.parseString(xml).getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			Element e = (Element) n;
			if ("exception".equals(e.getTagName())) {
				MDXQueryException ex = new MDXQueryException();
				ex.setErrorCode(e.getAttribute("code"));
				ex.setErrorMessage(e.getAttribute("message"));
				result.setException(ex);
			} else if ("pageCond".equals(e.getTagName())) {
				PageCond pc = new PageCond();
				pc.setBegin(Integer.parseInt(e.getAttribute("begin")));
				pc.setLength(Integer.parseInt(e.getAttribute("length")));
				pc.setCount(Integer.parseInt(e.getAttribute("count")));
				pc.setCount(Boolean.parseBoolean(e.getAttribute("isCount")));
				pc.calcuate();
				result.setPageCond(pc);
			} else if ("row".equals(e.getTagName())) {
				Row row = new Row();
				for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
					if (c.getNodeType() == Node.ELEMENT_NODE) {
						row.getCells().add(new Cell(c.getTextContent()));
					}
				}
				result.getRows().add(row);
			}
		}
		return result;
	}

	private static Element add(Element parent, String name) {
		Element e = parent.getOwnerDocument().createElement(name);
		parent.appendChild(e);
		return e;
	}
}
