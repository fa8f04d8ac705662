/*
 * Maps several groups of the first configuration module into one WFEngineConfigModel. That model
 * nests a mail model, a transport-history model and a startup model, and it also holds the
 * calendar service provider taken from the timer group. toModel builds each nested model afresh
 * and fills it from its group, and toModule writes every field back to the same group and key.
 * toLoad and toUnload are empty, so these settings are only carried between module and model here.
 */
package com.peldelia.workflow.commons.config.handler;

import com.allavan.common.config.mbean.AbstractConfigurationHandler;
import com.allavan.infra.config.Configuration;
import com.allavan.infra.config.Configuration.Group;
import com.allavan.infra.config.Configuration.Module;
import com.peldelia.workflow.commons.config.model.WFEngineConfigModel;
import com.peldelia.workflow.commons.config.model.WFMailConfigModel;
import com.peldelia.workflow.commons.config.model.WFStartupModel;
import com.peldelia.workflow.commons.config.model.WFTransportHistoryConfigModel;

/**
 * 这里定义Engine里面的各种配置信息，包括：Mail,Startup,transport_history,Calendar
 */

public class WFEngineConfigurationHandler extends
AbstractConfigurationHandler<WFEngineConfigModel> {
    
    public WFEngineConfigurationHandler(Configuration[] configs) {
        super(configs);
    }

    public WFEngineConfigurationHandler(String[] fileLoactions) {
        super(fileLoactions);
        
    }

    @Override
    public WFEngineConfigModel toModel(Module[] module) {
        WFEngineConfigModel configModel = new WFEngineConfigModel();
        // Nested models are created only inside this branch, so with no modules the returned model
        // has no mail, transport-history or startup model at all.
        if(module != null && module.length>0){
            WFMailConfigModel mailConfigModel = new WFMailConfigModel();
            configModel.setMailModel(mailConfigModel);
            // The mail group supplies seven strings, including username and password, copied as
            // text with no parsing. mailPort stays a string, so a value such as "25" is not
            // checked as a number here.
            Group gpm = module[0].getGroup("mail");
            configModel.getMailModel().setUserName(gpm.getConfigValue("username"));
            configModel.getMailModel().setPassword(gpm.getConfigValue("password"));
            configModel.getMailModel().setMailServer(gpm.getConfigValue("mailServer"));
            configModel.getMailModel().setMailPort(gpm.getConfigValue("mailPort"));
            configModel.getMailModel().setFromMail(gpm.getConfigValue("fromMail"));
            configModel.getMailModel().setFromName(gpm.getConfigValue("fromName"));
            configModel.getMailModel().setEmailReceiver(gpm.getConfigValue("emailReceiver"));
            WFTransportHistoryConfigModel transportHistoryConfigModel = new WFTransportHistoryConfigModel();
            configModel.setTransportHistoryModel(transportHistoryConfigModel);
            // transport_history provides the transfer strategy, its time list and a separate
            // participant transfer strategy, each kept as raw text.
            Group gpt = module[0].getGroup("transport_history");
            configModel.getTransportHistoryModel().setTransStrategy(gpt.getConfigValue("trans_strategy"));
            configModel.getTransportHistoryModel().setTimeList(gpt.getConfigValue("time_list"));
            configModel.getTransportHistoryModel().setParti_trans_strategy(gpt.getConfigValue("parti_trans_strategy"));
            WFStartupModel startupModel = new WFStartupModel();
            configModel.setStartupModel(startupModel);
            Group gpr1 = module[0].getGroup("startup");
            configModel.getStartupModel().setEngine_name(gpr1.getConfigValue("engine_name"));
            // The calendar provider is read directly by group and key rather than through a Group
            // object, and it sits on the top-level model, not on a nested one.
            configModel.setCalendarServiceProvider(module[0].getConfigValue("timer", "timelimit_calculator_provider"));
        }
        return configModel;
    }

    /**
     * Reads the three nested models without checking them, so the model must carry mail,
     * transport-history and startup models. A model built by toModel from at least one module
     * does.
     */
    public void toModule(WFEngineConfigModel model, Module[] module) {
        if(model != null && module != null && module.length>0){
            module[0].setValue("mail", "username",model.getMailModel().getUserName());
            module[0].setValue("mail", "password",model.getMailModel().getPassword());
            module[0].setValue("mail", "mailServer",model.getMailModel().getMailServer());
            module[0].setValue("mail", "mailPort",model.getMailModel().getMailPort());
            module[0].setValue("mail", "fromMail",model.getMailModel().getFromMail());
            module[0].setValue("mail", "fromName",model.getMailModel().getFromName());
            module[0].setValue("mail", "emailReceiver",model.getMailModel().getEmailReceiver());
            module[0].setValue("transport_history", "trans_strategy",model.getTransportHistoryModel().getTransStrategy());
            module[0].setValue("transport_history", "time_list", model.getTransportHistoryModel().getTimeList());
            module[0].setValue("transport_history", "parti_trans_strategy", model.getTransportHistoryModel().getParti_trans_strategy());
            module[0].setValue("startup", "engine_name", model.getStartupModel().getEngine_name());
            module[0].setValue("timer", "timelimit_calculator_provider", model.getCalendarServiceProvider());
       }
    }

    public void toLoad(WFEngineConfigModel model) {
        
    }

    public void toUnload() {
        
    }

}
