/* Stand-in for the application platform (EOS): the base of data objects, a Tuscany SDO dynamic data object that also
 * creates the missing data objects of a path it is set through ("_expr[2]/jobid"), and the base of generated entity classes. */
package com.peldelia.ext.data.sdo;

import commonj.sdo.DataObject;
import commonj.sdo.Type;

import java.util.List;

import org.apache.tuscany.sdo.impl.DynamicDataObjectImpl;
import org.eclipse.emf.ecore.EClass;

public class ExtendedDataObjectImpl extends DynamicDataObjectImpl {

	private static final long serialVersionUID = 1L;

	public ExtendedDataObjectImpl(Type type) {
		super((EClass) type);
		validate();
	}

	/**
	 * Checks the data object against its type; generated classes override it.
	 */
	protected void validate() {
	}

	protected void validateType(Type type) {
		if (!(type instanceof EClass) || !((EClass) type).isSuperTypeOf(eClass())) { // not isInstance: true for any object of the instance class
			throw new IllegalArgumentException("data object of type " + getType().getURI() + "." + getType().getName()
					+ " is not of type " + (type == null ? null : type.getURI() + "." + type.getName()));
		}
	}

	protected Object getByIndex(int index, boolean resolve) {
		return get(index);
	}

	protected void setByIndex(int index, Object value) {
		set(index, value);
	}

	public void set(String path, Object value) {
		if (value == null && getType().isOpen() && path.indexOf('/') < 0 && getInstanceProperty(path) == null) {
			return; // an open property is only made for a value
		}
		int slash = path.lastIndexOf('/');
		if (slash > 0) {
			createPath(path.substring(0, slash));
		}
		super.set(path, value);
	}

	/**
	 * Creates the data objects of the steps "name" or "name[n]" (n counted from 1) that are not there yet.
	 */
	private void createPath(String path) {
		DataObject current = this;
		String[] steps = path.split("/");
		for (int i = 0; i < steps.length && current != null; i++) {
			String step = steps[i];
			int bracket = step.indexOf('[');
			if (bracket > 0 && step.endsWith("]")) {
				String name = step.substring(0, bracket);
				int index;
				try {
					index = Integer.parseInt(step.substring(bracket + 1, step.length() - 1).trim());
				} catch (NumberFormatException e) {
					return;
				}
				List<?> list = current.getList(name);
				while (list.size() < index) {
					current.createDataObject(name);
				}
				current = (DataObject) list.get(index - 1);
			} else {
				Object next = current.get(step);
				if (next == null) {
					next = current.createDataObject(step);
				}
				current = next instanceof DataObject ? (DataObject) next : null;
			}
		}
	}
}
