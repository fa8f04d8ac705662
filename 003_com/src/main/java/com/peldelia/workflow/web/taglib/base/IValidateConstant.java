/*
 * Constants for tag validation: a 1000-entry limit on action lists, indexes 0 to 7 for per-action
 * flags, the Y and N flag characters, and one-letter URL type codes.
 */
package com.peldelia.workflow.web.taglib.base;

/**
 * 用于标签校验的全局参数常量
 * 
 *
 */
public interface IValidateConstant {
    /** ActionList的最大长度 */
    public static final int MAX_STATE_LIST_SIZE = 1000; 
    
    /** IsAllowSendBack */    
    static final int POS_IS_ALLOW_SENDBACK        = 0;
    static final int POS_GET        = 1;
    static final int POS_SUBMIT     = 2;
    static final int POS_DELEGATE   = 3;
    static final int POS_WITHDRAW   = 4;
    static final int POS_HELP       = 5;
    static final int POS_REJECT     = 6;
    static final int POS_REDO       = 7;
    
    /**
     * These are char values, so compare them with chars rather than with one-letter strings.
     */
    static final char IS_ALLOW_Y  = 'Y';
    static final char IS_ALLOW_N  = 'N';
    
    /** URL Type */  
    static final String URL_TYPE_OTHER   = "O";
    static final String URL_TYPE_PRLOGIC = "P";
    static final String URL_TYPE_WEBPAGE = "W";
    static final String URL_TYPE_NONE    = "N";
    static final String URL_TYPE_PAGEFLOW = "F";
}
