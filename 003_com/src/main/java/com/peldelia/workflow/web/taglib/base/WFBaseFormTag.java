/*
 * Base for body tags that loop over a list: each element of results is placed in page scope under
 * the tag's id, and the body is evaluated and flushed once per element. doStartTag runs validate,
 * initScope, initVariables and encoding, which must leave results set, then exposes the first
 * element; doAfterBody flushes and advances; doEndTag resets the loop. The current position is
 * also stored as an Integer under the literal attribute name id.
 */
package com.peldelia.workflow.web.taglib.base;

import com.peldelia.workflow.commons.logging.Logger;
import com.peldelia.workflow.commons.logging.LoggerFactory;
import com.peldelia.workflow.web.taglib.validator.DataValidateException;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.PageContext;

/**
 * 标签obj 的基类，有xpath属性，可以找到root obj的情况
 * 
 *
 */
public abstract class WFBaseFormTag extends WFHTMLBaseTag
{
    private static Logger log = LoggerFactory.getLogger(WFBaseFormTag.class);
    
    protected String formName =null;
    protected String prefix =null;
    /**
     * Filled by subclasses during initVariables or encoding; if it is still null when doStartTag
     * checks it, the body is skipped entirely.
     */
    protected List results =null;
    protected Iterator iterator = null;
    
    /**
     * Number of elements exposed so far, incremented after each element's index has been
     * published.
     */
    protected int lengthCount = 0;

    protected int lengthValue =0;
    protected boolean started = false;
 
    public String getFormName()
    {
        return formName;
    }

    public void setFormName(String formName)
    {
        this.formName = formName;
    }
    
    public String getPrefix()
    {
        return prefix;
    }

    public void setPrefix(String prefix)
    {
        this.prefix = prefix;
    }

    /**
     * Starting tag processing - prepare the results and expose the first element.
     * 
     * @exception JspTagException if the tag attributes fail validation
     */
    public int doStartTag() throws JspTagException{
        // A JspException from these steps is only logged, so the loop still runs on whatever
        // results holds; a DataValidateException aborts the tag.
        try {
            // 校验标签并生成查询参数
            validate();
            // 初始化
            initScope();
            initVariables();
            encoding();
        }
        catch (JspException e) {
            if (log.isWarnEnabled()) {
                log.warn(null, e);
            }
        } catch (DataValidateException e){
            throw new JspTagException(e);
        }        

        if (results == null) {
            return SKIP_BODY;
        }
        iterator = results.iterator();
                
        if (iterator.hasNext()) {
            started = true;
            Object element = iterator.next();
            // A null element removes the attribute so the body does not see the previous element.
            if (element == null) {
                pageContext.removeAttribute(id);
            } else {
                pageContext.setAttribute(id, element, PageContext.PAGE_SCOPE);
                // lengthCount is still 0 here, so the first element gets index 0; a list a, b, c
                // publishes 0, 1, 2.
                pageContext.setAttribute("id",Integer.valueOf(getIndex()));
                
            }
            lengthCount++;
            return EVAL_BODY_BUFFERED;
        } else {
            return SKIP_BODY;
        }
    }
    
    protected abstract void encoding() throws JspException;
    
    protected abstract List getResults() throws JspException;
    
    /**
     * Prepare for next flush of query results.
     */
    public int doAfterBody() {
        // The buffered body is written to the enclosing writer and then cleared, so each pass
        // starts empty; a write failure is logged and the loop continues.
        if (bodyContent != null) {
            try {
                bodyContent.writeOut(bodyContent.getEnclosingWriter());
            }
            catch (IOException e) {
                if (log.isWarnEnabled()) {
                    log.warn(null, e);
                }
            }
            bodyContent.clearBody();
        }
                
        if (iterator.hasNext()) {
            Object element = iterator.next();
            if (element == null) {
                pageContext.removeAttribute(id);
            } else {
                pageContext.setAttribute(id, element, PageContext.PAGE_SCOPE);
                pageContext.setAttribute("id",Integer.valueOf(getIndex()));
            }
            lengthCount++;
            return EVAL_BODY_BUFFERED;
        } else {
            return SKIP_BODY;
        }
    }    

    /**
    * Returns the index of the most recently processed item.
    * @return the most recently processed item's index
    */
    public int getIndex() {
        // Inside the loop this is read before the increment, so it gives the current element's
        // zero-based index; before iteration starts it is 0.
        if (this.started) {
            return this.lengthCount;
        } else {
            return 0;
        }
    }
    
    /**
     * Reset the iteration state.
     */
    @Override
    public int doEndTag() throws JspTagException
    {
        // Clears the loop state so a reused handler starts again from index 0 with no iterator.
        this.started = false;
        this.iterator = null;
        this.lengthCount = 0;
 
        return EVAL_PAGE;

    }    

}
