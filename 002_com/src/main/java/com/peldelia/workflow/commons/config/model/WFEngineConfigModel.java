/*
 * Aggregates engine settings: four nested IConfigModel beans for mail, transport history, relative
 * data and startup, plus a calendar service provider kept as a String. Each setter stores the
 * given reference directly, so later changes made through that same nested object are also seen
 * through this one. Any nested model that was never set reads as null, so callers walking into it
 * need a null check.
 */
package com.peldelia.workflow.commons.config.model;

import com.allavan.common.config.mbean.IConfigModel;

public class WFEngineConfigModel implements IConfigModel {
    private static final long serialVersionUID = -2149932002886780543L;
    private WFMailConfigModel mailModel;
    private WFTransportHistoryConfigModel transportHistoryModel;
    private WFRelativeDataConfigModel relativeDataModel;
	private WFStartupModel startupModel;
	/**
	 * Stored as plain text exactly as configured; null when never set.
	 */
	private String calendarServiceProvider;
	
	public String getCalendarServiceProvider() {
		return calendarServiceProvider;
	}
	
	public void setCalendarServiceProvider(String calendarServiceProvider) {
		this.calendarServiceProvider = calendarServiceProvider;
	}
	
	public WFStartupModel getStartupModel() {
		return startupModel;
	}

	/**
	 * The parameter is spelled startUpModel but fills startupModel, which getStartupModel returns.
	 */
	public void setStartupModel(WFStartupModel startUpModel) {
		this.startupModel = startUpModel;
	}

	public WFMailConfigModel getMailModel() {
        return mailModel;
    }

    public void setMailModel(WFMailConfigModel mailModel) {
        this.mailModel = mailModel;
    }

    public WFTransportHistoryConfigModel getTransportHistoryModel() {
        return transportHistoryModel;
    }

    public void setTransportHistoryModel(
            WFTransportHistoryConfigModel transportHistoryModel) {
        this.transportHistoryModel = transportHistoryModel;
    }

    public WFRelativeDataConfigModel getRelativeDataModel() {
        return relativeDataModel;
    }

    public void setRelativeDataModel(WFRelativeDataConfigModel relativeDataModel) {
        this.relativeDataModel = relativeDataModel;
    }

    
}
