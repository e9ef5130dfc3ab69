package com.pelvaro.wing.util;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Provides localized ResourceBundle resolution from multiple prioritized bundles.
 * Loads requested ResourceBundle objects once, and caches them locally. 
 * Use <code>ChainedResourceBundleFactory</code> instead if in infrequent usage applications.
 */
public class CachedChainedResourceBundleFactory extends ChainedResourceBundleFactory {
    
    /** Key=Locale, Value=ResourceBundle */
    private HashMap bundleCache = new HashMap();
    
    

    public CachedChainedResourceBundleFactory(ResourceBundleFactory[] factories) {
        super(factories, true);
    }



    /**
     * Gets the ResourceBundle from the chained factories with the locale that most
     * closely matches the requested locale.
     * 
     * @param locale the locale to get the bundle for
     * @return the first localized ResourceBundle found, or null if locale is null
     */
    public ResourceBundle getResourceBundle(Locale locale) throws IOException {
        ResourceBundle result = null;
        if( locale == null )
            return result;

        // first, see if we've already fetched this bundle
        synchronized( bundleCache ) {
            // containsKey is used rather than a null check on get because null results are cached
            // too. A locale with no bundle is therefore not fetched again.
            if( bundleCache.containsKey(locale) ) {
                return (ResourceBundle) bundleCache.get(locale);
            }
        }
        // The bundle is loaded outside the lock so a slow load does not block lookups for other
        // locales. Two threads asking for the same uncached locale may both load it, and the later
        // put is the one kept.
        result = super.getResourceBundle(locale);
        synchronized( bundleCache ) {
            bundleCache.put(locale, result);
        }
        return result;
    }

}
