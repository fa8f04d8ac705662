/* Stand-in for the application platform (EOS): marker of a configuration model (a serializable bean). */
package com.allavan.common.config.mbean;

import java.io.Serializable;

public interface IConfigModel extends Serializable {
}
