/* Stand-in for the application platform (EOS): converts a web request's data into the request's data context. */
package com.allavan.engine.core;

import javax.servlet.http.HttpServletRequest;

import com.allavan.data.datacontext.IDataContext;
import com.allavan.engine.core.exception.DataConvertException;

public interface IDataConverter {

	void convert(HttpServletRequest request, IDataContext requestContext) throws DataConvertException;
}
