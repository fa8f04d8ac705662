/*
 * Reads and writes workflow runtime state held in the current thread's default data context, which
 * it reaches through DataContextManager.current(). The object getters look up fixed keys such as
 * thisProcessInst and return null when there is no manager or no default context. The ID getters
 * build on the object getters and return 0 in that case. The relative-data methods throw
 * WFRuntimeException instead and pass the key through XPathValidator before touching the context;
 * set and remove also refuse keys that BPSInnerVariableDefine reports as keywords.
 */
package com.allavan.workflow.helper;

import com.allavan.data.datacontext.DataContextManager;
import com.allavan.data.datacontext.IDataContext;
import com.allavan.workflow.constant.BPSInnerVariableDefine;
import com.allavan.workflow.data.WFActivityDefine;
import com.allavan.workflow.data.WFActivityInst;
import com.allavan.workflow.data.WFProcessDefine;
import com.allavan.workflow.data.WFProcessInst;
import com.allavan.workflow.data.WFWorkItem;
import com.peldelia.ext.data.xpath.XPathValidator;
import com.peldelia.workflow.api.WFRuntimeException;

/**
 * Holds no fields; every call resolves the context afresh from the current thread, so the single
 * IBPSInvocationContext.INSTANCE can serve every caller.
 */
class BPSInvocationContext implements IBPSInvocationContext {

	@Override
	public WFActivityDefine getCurrentActivityDefine() {
		DataContextManager dcm = DataContextManager.current();
		if(dcm==null){
			return null;
		}
		IDataContext context =dcm.getDefaultContext();
		if(context==null){
			return null;
		}
		// The stored value is cast, so a value of another type under this key raises
		// ClassCastException here.
		return (WFActivityDefine)context.get("thisActivityDefine");
		 
	}

	@Override
	public WFProcessDefine getCurrentProcessDefine() {
		DataContextManager dcm = DataContextManager.current();
		if(dcm==null){
			return null;
		}
		IDataContext context =dcm.getDefaultContext();
		if(context==null){
			return null;
		}
		return (WFProcessDefine)context.get("thisProcessDefine");
	}

	@Override
	public WFWorkItem getCurrentWorkItem() {
		DataContextManager dcm = DataContextManager.current();
		if(dcm==null){
			return null;
		}
		IDataContext context =dcm.getDefaultContext();
		if(context==null){
			return null;
		}
		return (WFWorkItem)context.get("thisWorkItem");
	}

	@Override
	public WFActivityInst getCurrentActivityInst() {
		DataContextManager dcm = DataContextManager.current();
		if(dcm==null){
			return null;
		}
		IDataContext context =dcm.getDefaultContext();
		if(context==null){
			return null;
		}
		return (WFActivityInst)context.get("thisActivityInst");
	}

	@Override
	public WFProcessInst getCurrentProcessInst() {
		DataContextManager dcm = DataContextManager.current();
		if(dcm==null){
			return null;
		}
		IDataContext context =dcm.getDefaultContext();
		if(context==null){
			return null;
		}
		return (WFProcessInst)context.get("thisProcessInst");
	}

	@Override
	public long getCurrentActivityInstID() {
		// Yields 0 both when there is no data context and when the context holds no activity
		// instance.
		WFActivityInst inst = getCurrentActivityInst();
		if(inst!=null){
			return inst.getActivityInstID();
		}
		return 0;
	}

	@Override
	public long getCurrentProcessInstID() {
		WFProcessInst inst = getCurrentProcessInst();
		if(inst!=null){
			return inst.getProcessInstID();
		}
		return 0;
	}

	@Override
	public long getCurrentWorkItemID() {
		WFWorkItem inst = getCurrentWorkItem();
		if(inst!=null){
			return inst.getWorkItemID();
		}
		return 0;
	}

	@Override
	public void setRelativeData(String key, Object value) {
		DataContextManager dcm = DataContextManager.current();
		if(dcm==null){
			throw new WFRuntimeException("Can't find datacontext from current thread ! ");
		}
		IDataContext context =dcm.getDefaultContext();
		if(context==null){
			throw new WFRuntimeException("Can't find datacontext from current thread ! ");
		}
		// The keyword check runs before XPath validation, so an inner variable name is refused
		// with the inner-variable message even when it is a valid path.
		if(BPSInnerVariableDefine.isKeyWord(key)){
			throw new WFRuntimeException("Can't set value of inner variable : "+key);
		}
		// Validation runs before the write, so a key the validator refuses leaves the context
		// unchanged.
		XPathValidator.validateThrowException(key);
		DataContextManager.current().getDefaultContext().set(key, value);
	}
	
	public Object getRelativeData(String key){
		DataContextManager dcm = DataContextManager.current();
		if(dcm==null){
			throw new WFRuntimeException("Can't find datacontext from current thread ! ");
		}
		IDataContext context =dcm.getDefaultContext();
		if(context==null){
			throw new WFRuntimeException("Can't find datacontext from current thread ! ");
		}
		// There is no keyword check here, so unlike set and remove, reading accepts names that
		// BPSInnerVariableDefine treats as inner variables.
		XPathValidator.validateThrowException(key);
		return DataContextManager.current().getDefaultContext().get(key);
		
	}
	public void removeRelativeData(String key){
		DataContextManager dcm = DataContextManager.current();
		if(dcm==null){
			throw new WFRuntimeException("Can't find datacontext from current thread ! ");
		}
		IDataContext context =dcm.getDefaultContext();
		if(context==null){
			throw new WFRuntimeException("Can't find datacontext from current thread ! ");
		}
		// Uses the same rule as setRelativeData: inner variables can be read but neither
		// overwritten nor deleted.
		if(BPSInnerVariableDefine.isKeyWord(key)){
			throw new WFRuntimeException("Can't remove value of inner variable : "+key);
		}
		XPathValidator.validateThrowException(key);
		DataContextManager.current().getDefaultContext().deleteObject(key);
		
	}

}
