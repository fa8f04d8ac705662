/* Stand-in for the application platform (EOS): the data context of the current user (MUO). */
package com.allavan.data.datacontext;

public interface IMUODataContext {

	IUserObject getUserObject();
}
