/*
 * Carries the paging conditions for a query and the paging results worked out afterwards. A caller
 * supplies a first-row offset, a page length and whether a total row count is wanted, either
 * directly, from an SDO DataObject or from an XML element. Once the total is set, calcuate()
 * derives the page total, the current page and the first/last flags. reSetPageCond copies those
 * derived values back to an SDO object, and getPageCondElement writes begin, count and length in
 * the form the Element constructor reads.
 */
package com.peldelia.workflow.api;

import com.peldelia.workflow.commons.utility.StringUtil;
import com.peldelia.workflow.commons.utility.XML;
import com.peldelia.workflow.commons.utility.XMLException;

import commonj.sdo.DataObject;

import java.io.Serializable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** 
 * 分页条件对象,主要是为了方便分页查询,同时也作为分页查询操作的返回结果.
 */
public class PageCond implements Serializable {

    private static final long serialVersionUID = -6347471030435844019L;

    /**
     * 当前页第一行序号
     */
    private int beginIndex = 0;
    
    /**
     * Mirror of beginIndex: every constructor and setter assigns both to the same value, so
     * getBegin and getBeginIndex return the same result.
     */
    private int begin = 0;

    /**
     * 一页中数据行长度
     */
    private int length = 10;
    
    /**
     * 是否进行总数统计
     */
    private boolean isCount = false;

    /**
     * 统计总行数
     */
    private int count = 0;
    

    /**
     * 统计总页数
     */
    private int totalPage = 0;
    
    /**
     * 当前页
     */
    private int currentPage = 0;

    /**
     * 是否首页
     */
    private boolean isFirst = false;
    
    /**
     * 是否尾页	
     */
    private boolean isLast = false;
    

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Reports beginIndex under the label begin; the derived page fields are not included.
        StringBuffer sb = new StringBuffer();
        sb.append("PageCondInfo: begin=");
        sb.append(beginIndex);
        sb.append("  length=");
        sb.append(length);
        sb.append("  isCount=");
        sb.append(isCount);
        sb.append("  count=");
        sb.append(count);
        return sb.toString();
    }

    /**
     * 只指定length默认不需要统计总数
     * @param length 一页最多数据行
     */
    public PageCond(int length) {
        this.length = length;
    }

    /**
     * 指定每页规格和是否统计总记录数
     * @param length 一页最多数据行数
     * @param isCount 是否需要统计总行数
     */
    public PageCond(int length, boolean isCount) {
        this.length = length;
        this.isCount = isCount;
    }

    /**
     * 指定起始行号及每页最大行数
     * @param begin 起始行号
     * @param length 每页最大行数
     * @param isCount 是否需要统计总行数
     */
    public PageCond(int begin, int length, boolean isCount) {
        this.beginIndex = begin;
        this.begin = begin;
        this.length = length;
        this.isCount = isCount;
    }

    /**
     * 不指定每页记录数及是否统计总行数
     */
    public PageCond() {
    }

    public PageCond(DataObject sdoPageCond) {
        // With no SDO condition the length becomes Integer.MAX_VALUE, so a single page covers
        // every row, while the offset stays 0 and counting stays off.
        if (sdoPageCond == null)
        	this.length = Integer.MAX_VALUE;
        else {
            // Each field is read from the SDO property of the same name; the begin property feeds
            // both offset fields.
            this.beginIndex = sdoPageCond.getInt("begin");
            this.begin = sdoPageCond.getInt("begin");           
            this.length = sdoPageCond.getInt("length");
            this.count = sdoPageCond.getInt("count");
            this.isCount = sdoPageCond.getBoolean("isCount");
            this.totalPage = sdoPageCond.getInt("totalPage");
            this.currentPage = sdoPageCond.getInt("currentPage");
            this.isFirst = sdoPageCond.getBoolean("isFirst");
            this.isLast = sdoPageCond.getBoolean("isLast");
        }
    }
    
    /** 
     * 计算总页数、当前页及是否首页、尾页
     */
    public void calcuate() {
    	// The derived fields change only when counting is on, and otherwise keep whatever values
    	// they had. getLength() must be positive here, since a length of 0 makes both divisions
    	// throw ArithmeticException.
    	if (this.isCount) {
    		// Ceiling division of count by length: with count 25 and length 10, (25 - 1) / 10 + 1
    		// = 3. A count of 0 gives (-1) / 10 + 1 = 1, because Java integer division truncates
    		// toward zero.
    		this.totalPage = (this.getCount() - 1) / this.getLength() + 1;
    		// Pages are numbered from 1: offset 20 with length 10 gives 20 / 10 + 1 = 3, so with
    		// 25 rows that page is last and not first.
    		this.currentPage = this.getBeginIndex() / this.getLength() + 1;
    		this.isFirst = (this.currentPage == 1);
    		this.isLast = (this.currentPage == this.totalPage);
    	}
    }
    
    /** 
     * 重设SDO分页条件对象
     * @param pageCond 分页对象
     */
    public void reSetPageCond(DataObject pageCond) {
    	if (pageCond != null) {
    		// Recomputes first so the SDO object gets page values that match the current count,
    		// offset and length; begin, length and isCount are not written back.
    		this.calcuate();
    		pageCond.setInt("count", this.getCount());
    		pageCond.setInt("totalPage", this.getTotalPage());
    		pageCond.setInt("currentPage", this.getCurrentPage());
    		pageCond.setBoolean("isFirst", this.isFirst());
    		pageCond.setBoolean("isLast", this.isLast());
    	}
    }
    
    /**
     * 根据XML配置信息构造分页条件对象
     * @param elemPageCond XML分页配置信息对象
     */
    public PageCond(Element elemPageCond) {
        try {
            // Missing nodes become blank strings, so the checks below only need to test for blank.
            String strBegin = StringUtil.ifNullToBlank(XML.getNodeValue(
                elemPageCond,
                "begin"));
            String strLength = StringUtil.ifNullToBlank(XML.getNodeValue(
                elemPageCond,
                "length"));
            String strCount = StringUtil.ifNullToBlank(XML.getNodeValue(
                elemPageCond,
                "count"));
            // A blank begin, or one containing a minus sign, is replaced by 0 both in the element
            // and locally, so the element itself is normalised in place.
            if (StringUtil.isNull(strBegin)
                || StringUtil.ifNullToBlank(strBegin).indexOf("-") >= 0) {
                XML.setNodeValue(elemPageCond, "begin", "0");
                strBegin = "0";
            }
            // A blank or negative-looking length is replaced by the default of 10 in the element
            // and locally.
            if (StringUtil.isNull(strLength)
                || StringUtil.ifNullToBlank(strLength).indexOf("-") >= 0) {
                XML.setNodeValue(elemPageCond, "length", "10");
                strLength = "10";
            }
            // Only a blank count is defaulted; any other text must be the literal noCount or parse
            // as an integer.
            if (StringUtil.isNull(strCount)) {
                XML.setNodeValue(elemPageCond, "count", "0");
                strCount = "0";
            }
            // The offset and length are set before setCount, because setCount calls calcuate,
            // which reads them.
            this.setBeginIndex(Integer.parseInt(strBegin));
            this.setLength(Integer.parseInt(strLength));
            // The literal noCount turns counting off; any other value turns it on and is parsed as
            // the total.
            if (strCount.equals("noCount")) {
                this.setIsCount(false);
            } else {
                this.setIsCount(true);
                this.setCount(Integer.parseInt(strCount));
            }
        } catch (XMLException e) {
            // On a read or parse failure the object falls back to offset 0, length 0 and no
            // counting, and the error is only printed. Resetting isCount matters when the count
            // text fails to parse after setIsCount(true) has already run.
            this.beginIndex = 0;
            this.begin = 0;
            this.length = 0;
            this.isCount = false;
            e.printStackTrace();
        } catch (NumberFormatException e) {
            this.beginIndex = 0;
            this.begin = 0;
            this.length = 0;
            this.isCount = false;
            e.printStackTrace();
        }
    }

    /**
     * 根据分页信息生成用于做XML配置文件的DOM信息对象
     * @param doc XML2DOM的文档对象
     * @return 分页信息的XML配置信息
     */
    public Element getPageCondElement(Document doc) {
        Element element = doc.createElement("PageCond");
        // Writes the raw beginIndex and length fields, not the clamped getters, so a negative
        // stored value is written as it is. When counting is off, count is written as noCount,
        // which the Element constructor reads back as isCount false.
        XML.setChildNodeValue(element, "begin", String.valueOf(beginIndex));
        if (isCount) {
            XML.setChildNodeValue(element, "count", String.valueOf(count));
        } else {
            XML.setChildNodeValue(element, "count", "noCount");
        }
        XML.setChildNodeValue(element, "length", String.valueOf(length));
        return element;
    }

    /**
     * 获得当前页第一行序号
     * @return 当前页第一行序号
     */
    public int getBeginIndex() {
        // A negative offset is reported as 0, but the stored value is left unchanged.
        if (beginIndex < 0) {
            return 0;
        }
        return beginIndex;
    }

    /**
     * 更新当前页第一行序号
     * @param beginIndex 每页第一行的序号
     */
    public void setBeginIndex(int beginIndex) {
        this.beginIndex = beginIndex;
        this.begin = beginIndex;
    }

    /**
     * 与getBeginIndex()相同
     */
    public int getBegin() {
        if (begin < 0) {
            return 0;
        }
        return begin;
    }

    /**
     * 与setBeginIndex()相同
     * @param begin 每页第一行的序号
     */
    public void setBegin(int begin) {
        this.beginIndex = begin;
        this.begin = begin;
    }

    /**
     * 获得记录总数
     * @return 记录总数
     */
    public int getCount() {
        return count;
    }

    /**
     * 设置记录总数
     * @param count 记录总数
     */
    public void setCount(int count) {
        this.count = count;
        // Setting the count recomputes totalPage, currentPage, isFirst and isLast when counting is
        // on, so the offset and length should be set first.
        this.calcuate();
    }

    /**
     * 获得每页最数据行数
     * @return 每页最数据行数
     */
    public int getLength() {
        // A negative length is reported as 0; the stored value is unchanged.
        if (length < 0) {
            return 0;
        }
        return length;
    }

    /**
     * 重设每页最数据行数
     * @param length 最数据行数
     */
    public void setLength(int length) {
        this.length = length;
    }

    /**
     * 获取当前页
     * @return 当前页
     */
	public int getCurrentPage() {
		return currentPage;
	}

	/**
	 * 设置当前页
	 * @param currentPage 当前页
	 */
	public void setCurrentPage(int currentPage) {
		// When counting is on, a value set here is overwritten by the next calcuate call, for
		// example through setCount or reSetPageCond.
		this.currentPage = currentPage;
	}

	/**
	 * 判断当前页是否是第一页
	 * @return 是否第一页
	 */
	public boolean isFirst() {
		return isFirst;
	}

	/**
	 * 指定当前页是否第一页
	 * @param isFirst 是否第一页
	 */
	public void setFirst(boolean isFirst) {
		this.isFirst = isFirst;
	}

	/**
	 * 判断当前页是否是结束页
	 * @return 是否结束页
	 */
	public boolean isLast() {
		return isLast;
	}

	/**
	 * 指定当前页是否是结束页
	 * @param isLast 是否是结束页
	 */
	public void setLast(boolean isLast) {
		this.isLast = isLast;
	}

	/**
	 * 获取总页数
	 * @return 总页数
	 */
	public int getTotalPage() {
		return totalPage;
	}

	/**
	 * 设置总页数
	 * @param totalPage 总页数
	 */
	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	/**
     * 指定是否进行总记录数统计
     * @param isCount 是否统计
     */
    public void setIsCount(boolean isCount) {
        this.isCount = isCount;
    }

    /**
     * 获取是否统计
     * @return 是否统计
     */
    public boolean getIsCount() {
        return isCount;
    }

}
