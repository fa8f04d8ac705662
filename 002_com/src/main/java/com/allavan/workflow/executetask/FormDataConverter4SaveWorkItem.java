/*
 * Servlet data converter that copies one work item's submitted form fields into its process
 * instance's relative data without finishing the item. It reads the work item id from the request,
 * gets the item's form fields, collects a path-to-value map from the request parameters and writes
 * it in one batch. No transaction is begun here. After the session handle is released, "result" in
 * requestContext is set to 1 on success and 0 on any exception.
 */
package com.allavan.workflow.executetask;

import com.allavan.data.datacontext.IDataContext;
import com.allavan.engine.core.IDataConverter;
import com.allavan.engine.core.exception.DataConvertException;
import com.allavan.workflow.api.helper.WFBizletUtil;
import com.peldelia.workflow.api.EngineService;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.manager.api.AutoFormFieldTagBean;
import com.peldelia.workflow.manager.api.impl.BPSWSManager;
import com.peldelia.workflow.service.das.model.entities.WFWorkItemInternal;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/** 任务保存前的表单数据转换.

 */

public class FormDataConverter4SaveWorkItem implements IDataConverter {

	public void convert(HttpServletRequest req, IDataContext requestContext)
			throws DataConvertException {

		int result = 0;
		// Only the first workitemID value is used; a missing parameter fails inside the try and
		// yields result 0.
		String workitemID[] = req.getParameterValues("workitemID");
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			WFWorkItemInternal workitem = EngineService.getWorkItemManager()
					.queryWorkItemDetail(handle,
							Long.parseLong(workitemID[0]));
			List<AutoFormFieldTagBean> formFields = new BPSWSManager()
					.getFormFieldByWorkItemID(workitem.getWorkItemID(), null,
							null, null, false);
			Map<String, Object> map = new HashMap<String, Object>();
			for (AutoFormFieldTagBean ff : formFields) {
				String path = ff.getPath();
				String type = ff.getDataType();
				String value = null;
				String[] values = null;
				// User fields come as path/id, path/name and path/typeCode, read in that order.
				// The first missing one ends that field, so the parts after it are not stored even
				// if they were sent.
				if (type.equals("user")) {
					String path1 = path + "/" + "id";
					values = req.getParameterValues(path1);
					if (values == null || values.length == 0) {
						continue;
					}
					// Of repeated values, the last one is kept.
					value = values[values.length - 1];
					map.put(path1, value);

					String path2 = path + "/" + "name";
					values = req.getParameterValues(path2);
					if (values == null || values.length == 0) {
						continue;
					}
					value = values[values.length - 1];
					map.put(path2, value);

					String path3 = path + "/" + "typeCode";
					values = req.getParameterValues(path3);
					if (values == null || values.length == 0) {
						continue;
					}
					value = values[values.length - 1];
					map.put(path3, value);
				} else {
					values = req.getParameterValues(path);
					if (values == null || values.length == 0) {
						continue;
					}
					value = values[values.length - 1];
					map.put(path, value);
				}
			}
			// Called even when the map is empty, unlike the finish converter, which skips the call
			// in that case.
			EngineService.getRelativeDataManager().setRelativeDataBatch(handle,
					workitem.getProcessInstID(), map);
			result = 1;
		} catch (Exception e) {
			result = 0;
			e.printStackTrace();
		} finally {
			try {
				// Runs whether or not the work succeeded; a failure to disconnect is only printed
				// and leaves result unchanged.
				WFBizletUtil.disConnect(handle);
			} catch (WFServiceException e) {
				e.printStackTrace();
			}
			requestContext.set("result", new Integer(result));
		}

	}

}
