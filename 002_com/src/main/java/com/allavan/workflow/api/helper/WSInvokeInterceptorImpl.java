/*
 * Intercepts incoming web service calls: doBefore reads tenant ID, token and XID from a Header
 * element in the SOAP header and puts them in the current data context, and doFinally removes
 * those entries again. doBefore returns quietly when the context is not an inbound web service
 * context or the message, SOAP header or Header element is missing. The tenant entries are stored
 * only when multi-tenancy is configured; the XID is stored, with an IS_WS_INVOKE flag of true,
 * only when it is non-blank.
 */
package com.allavan.workflow.api.helper;

import com.allavan.common.interceptor.IInterceptor;
import com.allavan.common.interceptor.context.IContext;
import com.allavan.data.datacontext.DataContextManager;
import com.allavan.sca.webservice.interceptor.MessageContext;
import com.allavan.sca.webservice.interceptor.WebServiceInServiceContext;
import com.peldelia.workflow.commons.config.WFConfigurationHelper;
import com.peldelia.workflow.commons.utility.StringUtil;

import java.util.Iterator;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.soap.SOAPHeader;

/**
 * 
 * @desp <p>
 *       Description: web service拦截器
 *       </p>
 * 	
 */
public class WSInvokeInterceptorImpl implements IInterceptor {

	public void doAfter(IContext context) {
	}

	/**
	 * 从SOAP头中读取租户信息和XID并放入数据上下文
	 * @param context
	 */
	@SuppressWarnings("unchecked")
	public void doBefore(IContext context) {
		if (!(context instanceof WebServiceInServiceContext)) {
			return;
		}
		WebServiceInServiceContext ctx = (WebServiceInServiceContext) context;
		MessageContext msgctx = ctx.getMessage();
		if (null == msgctx) {
			return;
		}
		SOAPHeader header = msgctx.getEnvelope().getHeader();
		if (header == null) {
			return;
		}
		QName qname = new QName(WSContants.NAMESPACEURI,
				WSContants.HEADER_ROOT);
		OMElement rootElement = header.getFirstChildWithName(qname);
		if (rootElement == null) {
			return;
		}
		QName tokenName = new QName(WSContants.NAMESPACEURI,
				WSContants.HEADER_TENANT_TOKEN);
		QName tenantIDName = new QName(WSContants.NAMESPACEURI,
				WSContants.HEADER_TENANT_ID);
		QName xidName = new QName(WSContants.NAMESPACEURI,
				WSContants.HEADER_XID);

		// Every child is tested against all three names; when a name repeats, the last occurrence
		// wins, and an absent element leaves its value null.
		Iterator<OMElement> children = rootElement.getChildElements();
		String token = null;
		String id = null;
		String xid = null;
		while (children.hasNext()) {
			OMElement next = children.next();
			if (next.getQName().equals(tenantIDName)) {
				id = next.getText();
			}
			if (next.getQName().equals(tokenName)) {
				token = next.getText();
			}
			if (next.getQName().equals(xidName)) {
				xid = next.getText();
			}
		}
		// Under multi-tenancy both keys are put even when their values are still null.
		if (WFConfigurationHelper.retrieveWFConfiguration().isMultiTenancy()) {
			// 放到数据上下文
			DataContextManager.current().put(WSContants.HEADER_TENANT_ID, id);
			DataContextManager.current().put(WSContants.HEADER_TENANT_TOKEN,
					token);
		}
		if(StringUtil.isNotNullAndBlank(xid)) {
			DataContextManager.current().put("XID", xid);
			DataContextManager.current().put("IS_WS_INVOKE", true);
		}
	}

	public void doException(IContext context) {
		
	}

	/**
	 * 清除doBefore放入数据上下文的信息
	 * @param context
	 */
	public void doFinally(IContext context) {
		
		// Each removal sits in its own try block so a failure on one key still lets the remaining
		// keys be removed.
		try {
            DataContextManager.current().remove(WSContants.HEADER_TENANT_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
		try {
            DataContextManager.current().remove(WSContants.HEADER_TENANT_TOKEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
		
		try {
            DataContextManager.current().remove("XID");
        } catch (Exception e) {
            e.printStackTrace();
        }
		
		try {
            DataContextManager.current().remove("IS_WS_INVOKE");
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	public String getType() {
		return "__WebService_In";
	}
}
