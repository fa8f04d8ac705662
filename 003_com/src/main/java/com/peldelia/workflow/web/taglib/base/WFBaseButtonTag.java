/*
 * Renders a button tag as an HTML input element of type button or, when activate is false, as the
 * bare handler string. doStartTag validates, resolves scope and calls init; the body is buffered
 * and read once in doAfterBody; doEndTag writes the id, name, value, event handler, disabled flag
 * and styles. Subclasses supply the script by overriding getHandler, which returns an empty string
 * here.
 */
package com.peldelia.workflow.web.taglib.base;

import com.allavan.workflow.web.taglib.TagUtil;
import com.peldelia.workflow.web.taglib.validator.DataValidateException;

import javax.servlet.jsp.JspException;

/**
 * input type="button" 的基类
 * 
 *
 */
public abstract class WFBaseButtonTag extends WFHTMLBaseTag
{
    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    protected String value = null;
    protected String text  = null;
      
    /**
     * 生成的URL是否可用，在派送标签中使用
     */
    protected boolean activate = true;
    
    public boolean isActivate(){
        return activate;
    }

    public void setActivate(boolean activate){
        this.activate = activate;
    }
        
    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    protected String event = "onclick";
    private String handler = "";
    
    public String getHandler()
    {
        return handler;
    }

    protected String getElementOpen()
    {
        return "<input type=\"button\"";
    }

    /**
     * Clears text because tag handler instances can be pooled and reused, so body text from an
     * earlier use must not carry over.
     */
    protected void init()
    {
        text = null;
    }

    /**
     * Validation runs before scope lookup, and a DataValidateException ends the tag as a
     * JspException; buffered evaluation captures the body for doAfterBody.
     */
    public int doStartTag()throws JspException{
        try{
            this.validate();  
            initScope();          
            init();
            
            return (EVAL_BODY_BUFFERED);
        } catch(DataValidateException e){
            throw new JspException(e);
        }
    }

    public int doAfterBody()throws JspException{
        if(bodyContent != null){
            String value = bodyContent.getString().trim();

            // A whitespace-only body leaves text as init set it; the body itself is never written
            // to the page.
            if(value.length() > 0)
                text = value;
        }

        return (SKIP_BODY);
    }

    @Override
    public int doEndTag()throws JspException{
        StringBuffer result = new StringBuffer();
        // An inactive tag emits only the handler: a handler of doSelect() writes exactly
        // doSelect(), with no input element.
        if(!isActivate())
            result.append(getHandler());
        else{
            result.append(getElementOpen());
            prepareAttribute(result, "id", getId());
            prepareAttribute(result, "name", getName());
            prepareAttribute(result, "value", getValue());
            // The handler is bound to the attribute named by event, which is onclick unless a
            // subclass changes it.
            result.append(prepareEventHandlers(event, getHandler()));
            // disabled属性
            if (isDisable())
            {
                prepareAttribute(result, "disabled", "disabled");
            }
            result.append(prepareStyles());
            result.append(getElementClose());
        }
        
        TagUtil.write(pageContext, result.toString());

        return (EVAL_PAGE);
    }

    /**
     * 必须是Disable
     */
    protected boolean disable = false;

    public boolean isDisable()
    {
        return disable;
    }

    public void setDisable(boolean disable)
    {
        this.disable = disable;
    }

    /**
     * Release all allocated resources.
     */
    @Override
    public void release(){
        super.release();        
    }
}
