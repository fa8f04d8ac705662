/*
 * Keeps a locale per thread, filled lazily with the JVM default and settable from a Locale or an
 * underscore-separated string.
 */
package com.peldelia.bps.statistics.etl.api;

import java.util.Locale;

public class EtlLocaleUtil {
	private static final ThreadLocal<Locale> threadLocal = new ThreadLocal<Locale>();
	public static Locale getLocale(){
		Locale locale=threadLocal.get();
		if(locale==null){
			locale=Locale.getDefault();
			threadLocal.set(locale);
		}
		return locale;
	}

	public static void setLocale(Locale locale){
		threadLocal.set(locale);
	}
	
	public static void setLocale(String locale){
		Locale loc = parseLocal(locale);
		setLocale(loc);
	}

	private static Locale parseLocal(String locale) {
		if (locale==null){
			return null;
		}
		
		// For example, "zh_CN" gives language zh and country CN. More than three parts gives null,
		// and getLocale then stores the default in its place.
		String[] v = locale.split("_");
		
		if (v.length>3){
			return null;
		}else if (v.length==1){
			return new Locale(v[0]);
		}else if (v.length == 2){
			return new Locale(v[0],v[1]);
		}else {
			return new Locale(v[0],v[1],v[2]);
		}
	}
}
