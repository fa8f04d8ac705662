/* Stand-in for the application platform (EOS): factory of a typed SDO data object. */
package com.allavan.data.sdo;

public interface IObjectFactory<T> {

	T create();
}
