/*
 * Base for participant-selection buttons. It holds the form, output, hidden and selection-type
 * attributes and builds name=value query strings through prepareActionParameter. init chooses the
 * output mode: a genScript of true deactivates the button, so only the handler script is written.
 * isFirstParameter tracks whether a separator is needed and is reset at doEndTag and at release.
 */
package com.peldelia.workflow.web.taglib.base;

import javax.servlet.jsp.JspException;

/**
 * templet="getParticipant"的标签父类
 * 
 *
 */
public abstract class WFSelectParticipantButton extends WFBaseButtonTag
{
    protected String maxNum = "";
    public String getMaxNum()
    {
        return maxNum;
    }

    public void setMaxNum(String maxNum)
    {
        this.maxNum = maxNum;
    }
    
    protected String form = null;
    protected String output = null;
    protected String hidden= null;
    protected String hiddenType= null;
    protected String genScript= "false";
    protected boolean isDisable = false;
    /**
     * Shared by both prepareActionParameter overloads, so mixing them still puts exactly one
     * separator between pairs.
     */
    private boolean isFirstParameter= true;
    
    /**
     * 类型为listdialog类需要此属性
     */
    protected String   selectTypes = null;

    public String getSelectTypes()
    {
        return selectTypes;
    }

    public void setSelectTypes(String selectTypes)
    {
        this.selectTypes = selectTypes;
    }    

    public String getForm()
    {
        return form;
    }

    public void setForm(String form)
    {
        this.form = form;
    }

    public String getGenScript()
    {
        return genScript;
    }

    public void setGenScript(String genScript)
    {
        this.genScript = genScript;
    }



    public String getHidden()
    {
        return hidden;
    }

    public void setHidden(String hidden)
    {
        this.hidden = hidden;
    }

    /**
     * Non-blank values are upper-cased, so user becomes USER; null or blank values are returned
     * unchanged.
     */
    public String getHiddenType()
    {
        if (hiddenType!=null && !hiddenType.trim().equals(""))        
            return hiddenType.toUpperCase();
        return hiddenType;
    }

    public void setHiddenType(String hiddenType)
    {
        this.hiddenType = hiddenType;
    }

    public String getOutput()
    {
        return output;
    }

    public void setOutput(String output)
    {
        this.output = output;
    }
    
    protected void prepareActionParameter(StringBuffer action, String name, String value)
    {
        // A null value appends nothing and does not use up the first slot: pairs (a, null), (b,
        // 2), (c, 3) build b=2&c=3.
        if (value != null){
            if (isFirstParameter){                
                isFirstParameter = false;
            }else
                action.append("&");        
            action.append(name);
            action.append("=");
            action.append(value);
        }
    }      
       
    
    /**
     * Same as above but with a caller-chosen separator, such as a semicolon instead of an
     * ampersand.
     */
    protected void prepareActionParameter(StringBuffer action, String name, String value,String split)
    {
        if (value != null){
            if (isFirstParameter){                
                isFirstParameter = false;
            }else
                action.append(split);        
            action.append(name);
            action.append("=");
            action.append(value);
        }
    }
    
    /**
     * Called from WFBaseButtonTag.doStartTag after validate, so scope and variables are set before
     * activate is chosen.
     */
    @Override
    public void init(){
        initScope();
        initVariables();

        // Exact, case-sensitive match: TRUE or yes leave the button active.
        if (this.getGenScript().equals("true"))
            this.activate= false;
        else
            this.activate= true;
    }
    
    @Override
    public int doEndTag() throws JspException
    {
        // Reset before super.doEndTag calls getHandler, so a handler built with
        // prepareActionParameter starts without a leading separator.
        this.isFirstParameter = true;
        return super.doEndTag();
    }

    @Override
    public abstract String getHandler();

    @Override
    public void release()
    {
        super.release();
        this.isFirstParameter = true;
    }
}
