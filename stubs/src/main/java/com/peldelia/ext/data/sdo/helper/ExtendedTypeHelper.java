/* Stand-in for the application platform (EOS): the SDO type helper. Types are defined on demand from the XSD file named after
 * their namespace on the classpath ("a.b.c" -> a/b/c.xsd) by the type helper of the default helper context, so also through
 * TypeHelper.INSTANCE and DataFactory.INSTANCE; data objects of those types are created as the generated class
 * "<namespace>.impl.<Name>Impl" when there is one, else as ExtendedDataObjectImpl. The types defined here are ExtendedTypes. */
package com.peldelia.ext.data.sdo.helper;

import com.peldelia.ext.data.sdo.ExtendedDataObjectImpl;
import com.peldelia.ext.data.sdo.ExtendedType;

import commonj.sdo.Type;
import commonj.sdo.helper.HelperContext;
import commonj.sdo.helper.TypeHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

import org.apache.tuscany.sdo.helper.DefaultHelperContextImpl;
import org.apache.tuscany.sdo.helper.SDOXSDEcoreBuilder;
import org.apache.tuscany.sdo.helper.TypeHelperImpl;
import org.apache.tuscany.sdo.helper.XSDHelperImpl;
import org.apache.tuscany.sdo.impl.ClassImpl;
import org.apache.tuscany.sdo.impl.DynamicDataObjectImpl;
import org.apache.tuscany.sdo.impl.SDOFactoryImpl;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;

public class ExtendedTypeHelper {

	public static final ExtendedTypeHelper INSTANCE = new ExtendedTypeHelper();

	public static final ExtendedTypeHelper eINSTANCE = INSTANCE;

	public Type getType(String uri, String name) {
		return TypeHelper.INSTANCE.getType(uri, name);
	}

	public Type getType(Class<?> clazz) {
		return getType(clazz.getPackage().getName(), clazz.getSimpleName());
	}

	/**
	 * @param qName full name of the type: namespace + "." + name
	 */
	public Type getType(String qName) {
		int dot = qName == null ? -1 : qName.lastIndexOf('.');
		if (dot < 0) {
			return null;
		}
		return getType(qName.substring(0, dot), qName.substring(dot + 1));
	}

	/**
	 * Lets the Factory below create the data objects of a package of dynamic types (also of one defined elsewhere).
	 */
	private static void adopt(Object type) {
		if (type instanceof EClass) {
			EPackage pkg = ((EClass) type).getEPackage();
			if (pkg != null && pkg.getEFactoryInstance().getClass() == DynamicDataObjectImpl.FactoryImpl.class) {
				pkg.setEFactoryInstance(new Factory());
			}
		}
	}

	private static ClassLoader getClassLoader() {
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		return cl == null ? ExtendedTypeHelper.class.getClassLoader() : cl;
	}

	/**
	 * Creates the generated implementation class of a type when it is on the classpath.
	 */
	static class Factory extends DynamicDataObjectImpl.FactoryImpl {

		public EObject basicCreate(EClass eClass) {
			String impl = ((Type) eClass).getURI() + ".impl." + eClass.getName() + "Impl";
			try {
				Class<?> c = Class.forName(impl, true, getClassLoader());
				if (ExtendedDataObjectImpl.class.isAssignableFrom(c)) {
					return (EObject) c.getConstructor(Type.class).newInstance(eClass);
				}
			} catch (ClassNotFoundException e) {
			} catch (Exception e) {
				throw new IllegalStateException("cannot create " + impl, e);
			}
			return new ExtendedDataObjectImpl((Type) eClass);
		}
	}

	/**
	 * The default helper context: the type helper and XSD helper below.
	 */
	static class ExtendedHelperContext extends DefaultHelperContextImpl {

		ExtendedHelperContext() {
			super(false);
			typeHelper = new DefiningTypeHelper(this);
			xsdHelper = new ExtendedXSDHelper(this);
		}
	}

	/**
	 * Tuscany's type helper, defining a namespace that is not defined yet from its XSD when one of its types is asked for.
	 */
	static class DefiningTypeHelper extends TypeHelperImpl {

		DefiningTypeHelper(HelperContext context) {
			super(context);
		}

		public Type getType(String uri, String name) {
			Type type = super.getType(uri, name);
			if (type == null && uri != null && define(uri)) {
				type = super.getType(uri, name);
			}
			adopt(type);
			return type;
		}

		/**
		 * @return whether the namespace is defined now
		 */
		private synchronized boolean define(String uri) {
			if (getExtendedMetaData().getPackage(uri) != null) {
				return true;
			}
			InputStream in = getClassLoader().getResourceAsStream(uri.replace('.', '/') + ".xsd");
			if (in == null) {
				return false;
			}
			try {
				List<?> types = getHelperContext().getXSDHelper().define(in, null);
				for (Iterator<?> it = types.iterator(); it.hasNext();) {
					adopt(it.next());
				}
				return true;
			} finally {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Tuscany's XSD helper on the default helper context, defining the complex types as ExtendedTypes.
	 */
	static class ExtendedXSDHelper extends XSDHelperImpl {

		ExtendedXSDHelper(HelperContext context) {
			super(context);
		}

		protected SDOXSDEcoreBuilder createEcoreBuilder() {
			SDOXSDEcoreBuilder builder = new SDOXSDEcoreBuilder(
					((TypeHelperImpl) getHelperContext().getTypeHelper()).getExtendedMetaData(), extensibleNamespaces) {
				{
					ecoreFactory = new SDOFactoryImpl.SDOEcoreFactory() {
						public EClass createEClass() {
							return new ExtendedClass();
						}
					};
				}
			};
			for (Iterator<?> it = TypeHelperImpl.getBuiltInModels().iterator(); it.hasNext();) {
				EPackage pkg = (EPackage) it.next();
				builder.getTargetNamespaceToEPackageMap().put(pkg.getNsURI(), pkg);
			}
			return builder;
		}
	}

	static class ExtendedClass extends ClassImpl implements ExtendedType {

		public String getEntityName() {
			return getURI() + "." + getName();
		}
	}
}
