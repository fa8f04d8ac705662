/* Stand-in for the application platform (EOS): a collection of values held by a data object or data context. */
package com.peldelia.ext.data.sdo.collection;

import java.util.Collection;

public interface ContainerAwareCollection extends Collection<Object> {
}
