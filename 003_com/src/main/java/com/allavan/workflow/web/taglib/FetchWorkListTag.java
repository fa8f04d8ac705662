/*
 * Loads one page of a person's work items into the form tag's results. initVariables resolves the
 * filter and paging attributes through TagUtil and falls back to the session's current user when
 * no person ID is given. encoding builds a PageCond from the three paging strings and then calls
 * getResults, which picks a query on the worklist manager by workListType. doEndTag clears
 * personID so the session fallback is repeated on the next use of the tag instance instead of
 * reusing the previous user. Service failures are logged and leave results null.
 */
package com.allavan.workflow.web.taglib;

import com.allavan.data.datacontext.DataContextManager;
import com.allavan.workflow.api.IWFWorklistQueryManager;
import com.allavan.workflow.data.WFWorkItem;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.commons.logging.Logger;
import com.peldelia.workflow.commons.logging.LoggerFactory;
import com.peldelia.workflow.web.taglib.base.WFBaseFormTag;
import com.peldelia.workflow.web.taglib.validator.AssemblyValidator;
import com.peldelia.workflow.web.taglib.validator.DataValidateException;
import com.peldelia.workflow.web.taglib.validator.IValidator;

import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;

/**
 * 抓取工作列表数据标签。
 */
public class FetchWorkListTag extends WFBaseFormTag {

	/**
    * 序列化版本串号
    */
	public static final long serialVersionUID = 5350830397036503850L;

	private static Logger log = LoggerFactory.getLogger(FetchWorkListTag.class);

	/**
	 * 人员ID，通过Xpath求值后获得，为空时取会话中的当前用户
	 */
	private String personID = null;

	/**
	 * 任务来源，通过Xpath求值后获得
	 */
	private String taskSource=null;

	/**
	 * 取工作列表的类型，ALL-全部，FINISHED-已完成，ENTRUST-已委托，EFINISHED-委托已完成
	 */
	private String workListType = "ALL";

	/**
	 * 取工作列表的属性，默认ALL
	 */
	private String taskProperty = "ALL";

	/**
	 * 分页处理的相关变量
	 */
	private String pageBegin = "0";
	private String pageLength = "10";
	/**
	 * Together the defaults ask for ten items from index 0 with a count of 100; all three are
	 * parsed with Integer.parseInt in encoding.
	 */
	private String pageCount = "100";

	/**
	 * 分页条件
	 */
	private PageCond pageCond = null;

	/* (non-Javadoc)
	 * @see com.peldelia.workflow.web.taglib.base.WFBaseTag#initVariables()
	 */


	public void initVariables() {

		try {
			this.personID = TagUtil.getStringByXpathSupport(getRootObj(),
					this.personID);
			// Checked after resolution, so a person ID that resolves to null also falls back to
			// the session's WFClientUserName entry.
			if (this.personID == null) {
				String userIDXpath = "WFClientUserName";
				personID = (String) DataContextManager.current().getSessionCtx().get(userIDXpath);
			}
			this.taskSource = TagUtil.getStringByXpathSupport(getRootObj(),
					this.taskSource);
			this.workListType = TagUtil.getStringByXpathSupport(getRootObj(),
					this.workListType);
			this.taskProperty = TagUtil.getStringByXpathSupport(getRootObj(),
					this.taskProperty);
			this.pageBegin = TagUtil.getStringByXpathSupport(getRootObj(),
					this.pageBegin);
			this.pageLength = TagUtil.getStringByXpathSupport(getRootObj(),
					this.pageLength);
			this.pageCount = TagUtil.getStringByXpathSupport(getRootObj(),
					this.pageCount);
		} catch (JspException e) {
			if (log.isWarnEnabled()) {
                log.warn(null, e);
            }
		}
	}

	/* (non-Javadoc)
	 * @see com.peldelia.workflow.web.taglib.base.WFBaseFormTag#encoding()
	 */
	protected void encoding() throws JspException {

		// 这里装入分页参照的条件
		pageCond = new PageCond();
		// A non-numeric paging value throws NumberFormatException out of encoding. pageCond must
		// be built before getResults, since every query branch passes it on.
		pageCond.setBeginIndex(Integer.parseInt(pageBegin));
		pageCond.setLength(Integer.parseInt(pageLength));
		pageCond.setCount(Integer.parseInt(pageCount));

		// 设置results
		this.results = getResults();

	}

	/* (non-Javadoc)
	 * @see com.peldelia.workflow.web.taglib.base.WFBaseFormTag#getResults()
	 */
	protected List getResults() throws JspException {

		return getWorkItems();
	}

	/**
	 * 未设personID时取自会话的当前用户，不留给下一次使用
	 */
	public int doEndTag() throws JspTagException {
		// Cleared before super.doEndTag is called, so it is reset even if the base class throws.
		personID = null;
		return super.doEndTag();
	}

	/* (non-Javadoc)
	 * @see com.peldelia.workflow.web.taglib.base.WFBaseTag#validate()
	 */
	public void validate() throws DataValidateException {
		IValidator va = AssemblyValidator.getInstance();
		va.validate(this, serialVersionUID);
	}

	/**
	 * 取工作表数据
	 *
	 * @return
	 */
	private List<WFWorkItem> getWorkItems() {
		List<WFWorkItem> workItems=null;
		try {
			IWFWorklistQueryManager worklistManager=ServiceClientManager.getWorklistQueryManager();
			// Upper-casing makes the type case-insensitive, e.g. "finished" selects the finished
			// query.
			this.workListType=this.workListType.toUpperCase();
			// Only ALL passes taskProperty; the other queries do not use it. A type matching no
			// branch leaves workItems null.
			if ("ALL".equals(workListType)) {
				workItems=worklistManager.queryPersonWorkItems(personID, taskProperty, taskSource, pageCond);
			} else if ("FINISHED".equals(workListType)) {
				// Both finished queries pass a fixed true as their third argument.
				workItems=worklistManager.queryPersonFinishedWorkItems(personID, this.taskSource,true ,pageCond);
			} else if ("ENTRUST".equals(workListType)) {
				workItems=worklistManager.queryPersonEntrustWorkItems(personID, this.taskSource,pageCond);
			} else if ("EFINISHED".equals(workListType)) {
				workItems=worklistManager.queryPersonEntrustFinishedWorkItems(personID, this.taskSource, true, pageCond);
			}
		} catch (WFServiceException e) {
			if (log.isWarnEnabled()) {
                log.warn(null, e);
            }
		}
		return workItems;
	}

	public String getPageBegin() {
		return this.pageBegin;
	}

	public void setPageBegin(String pageBegin) {
		this.pageBegin = pageBegin;
	}

	public String getPageCount() {
		return this.pageCount;
	}

	public void setPageCount(String pageCount) {
		this.pageCount = pageCount;
	}

	public String getPageLength() {
		return this.pageLength;
	}

	public void setPageLength(String pageLength) {
		this.pageLength = pageLength;
	}





	public String getTaskProperty() {
		return this.taskProperty;
	}

	public void setTaskProperty(String taskProperty) {
		this.taskProperty = taskProperty;
	}





	public String getTaskSource() {
		return this.taskSource;
	}

	public void setTaskSource(String taskSource) {
		this.taskSource = taskSource;
	}





	public String getPersonID() {
		return this.personID;
	}

	public void setPersonID(String personId) {
		this.personID = personId;
	}

	public String getWorkListType() {
		return this.workListType;
	}

	public void setWorkListType(String workListType) {
		this.workListType = workListType;
	}
}
