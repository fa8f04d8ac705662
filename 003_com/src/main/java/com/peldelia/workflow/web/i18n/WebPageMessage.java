/*
 * Returns localized page text for a locale and key, loading each locale's properties bundle from
 * the classpath once and caching it in a static map. getString supplies a default locale, checks
 * the cache and, on a miss, asks getPropertyBundle to read the locale-specific file, falling back
 * to the base file when that one is absent.
 */
package com.peldelia.workflow.web.i18n;

import com.peldelia.workflow.commons.logging.Logger;
import com.peldelia.workflow.commons.logging.LoggerFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.PropertyResourceBundle;

public class WebPageMessage {
    private static Logger log = LoggerFactory.getLogger(WebPageMessage.class);
    
    private static final String BUNDLE_NAME  = "com/peldelia/workflow/web/i18n/application"; //$NON-NLS-1$
    private static final String POSTFIX_NAME = ".properties"; //$NON-NLS-1$
    
    /**
     * Keyed by the locale string as given, so a locale served by the base file is cached under its
     * own key and the fallback is resolved only once.
     */
    private static HashMap<String, PropertyResourceBundle> bundleMap = new HashMap<String, PropertyResourceBundle>();  
    private static Object initLock = new Object();  
    
    private WebPageMessage() {
    }

    public static String getString(String locale, String key) {     
        // Null or whitespace-only locales become zh_CN; any other value goes into the resource
        // name untrimmed.
        if(locale == null || locale.trim().length() == 0)
            locale = "zh_CN";
        PropertyResourceBundle bundle = bundleMap.get(locale);
        if(bundle == null){
            bundle = getPropertyBundle(locale, bundle);
            bundleMap.put(locale, bundle);
        }
        // A key missing from the bundle makes ResourceBundle.getString throw
        // MissingResourceException.
        return bundle.getString(key);
    }
    
    private static PropertyResourceBundle getPropertyBundle(String locale, PropertyResourceBundle bundle){        
        synchronized (initLock) {          
            if(bundle == null) {
                InputStream in = null;
                try{                
                    // For locale en_US this is
                    // com/peldelia/workflow/web/i18n/application_en_US.properties.
                    String url = BUNDLE_NAME + "_" + locale + POSTFIX_NAME;
                    in = WebPageMessage.class.getClassLoader().getResourceAsStream(url);
                    if(in != null){
                        bundle = new PropertyResourceBundle(in);
                        
                    }else if(in == null){
                        // Falls back to the base file with no locale suffix,
                        // application.properties in the same package.
                        String defaultUrl = BUNDLE_NAME + POSTFIX_NAME;
                        in = WebPageMessage.class.getClassLoader().getResourceAsStream(defaultUrl);
                        bundle = new PropertyResourceBundle(in);
                    }
                } catch (Exception e) {
                  if(log.isWarnEnabled()){
                      log.warn(null, e);
                  }
                } finally{
                    if(in != null){
                        try {
                            in.close();
                        } catch (IOException ignore) {
                        }
                    }
                }
                
            }           
        }
        return bundle;
    }
}
