/*
 * Merges the bundles that several caller-supplied factories give for one locale into a single
 * ResourceBundle, in which a key resolves from the earliest bundle that contains it. Every call to
 * getResourceBundle asks each factory again and wraps whatever non-null bundles come back in a new
 * anonymous bundle, so nothing is reused between calls. When a factory throws IOException, the
 * constructor's flag decides whether that factory is skipped or the exception reaches the caller.
 */
package com.pelvaro.wing.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Provides localized ResourceBundle resolution from multiple prioritized bundles.
 * The bundles are loaded from the factories on every request.
 * Use <code>CachedChainedResourceBundleFactory</code> in frequent usage applications.
 */
public class ChainedResourceBundleFactory implements ResourceBundleFactory {
    
    /** the factories, highest priority first */
    private ResourceBundleFactory[] factories;
    
    /** true to pass over a factory that fails to load */
    private boolean ignoreLoadErrors;
    
    

    /**
     * Creates a factory over the specified factories.
     * 
     * @param factories the factories to load bundles from, highest priority first
     * @param ignoreLoadErrors true to go on with the next factory when a factory throws
     *      IOException, false to pass that IOException to the caller
     */
    public ChainedResourceBundleFactory(ResourceBundleFactory[] factories, boolean ignoreLoadErrors) {
        // The array is kept as given, not copied, so later writes by the caller change which
        // factories are asked.
        this.factories = factories;
        this.ignoreLoadErrors = ignoreLoadErrors;
    }



    /**
     * Gets a ResourceBundle over the bundles of the chained factories for the locale. A key
     * takes its value from the first bundle that has it.
     * 
     * @param locale the locale to get the bundle for
     * @return the chained ResourceBundle, or null if locale is null or no factory gives a bundle
     * @throws IOException if a factory fails to load and load errors are not ignored
     */
    public ResourceBundle getResourceBundle(Locale locale) throws IOException {
        // Returning here means the factories are never called with a null locale.
        if( locale == null )
            return null;

        // Holds the loaded bundles in factory order, which is the priority order that
        // handleGetObject relies on; it is final so the anonymous bundle below can capture it.
        final ArrayList bundles = new ArrayList();
        for( int i=0; i < factories.length; i++ ) {
            try {
                ResourceBundle bundle = factories[i].getResourceBundle(locale);
                if( bundle != null )
                    bundles.add(bundle);
            } catch( IOException e ) {
                // Rethrowing drops the bundles already loaded, and the remaining factories are not
                // asked.
                if( !ignoreLoadErrors )
                    throw e;
            }
        }
        // For example, one factory that returns null plus one that fails while errors are ignored
        // gives null here, not an empty bundle.
        if( bundles.isEmpty() )
            return null;

        // No parent is set, so when handleGetObject returns null, ResourceBundle.getString throws
        // MissingResourceException.
        return new ResourceBundle() {
            protected Object handleGetObject(String key) {
                for( int i=0; i < bundles.size(); i++ ) {
                    ResourceBundle bundle = (ResourceBundle) bundles.get(i);
                    // Checking containsKey first avoids the MissingResourceException that
                    // getObject would throw for a key this bundle lacks. With a=first before
                    // a=second and b=only, a resolves to first and b to only.
                    if( bundle.containsKey(key) )
                        return bundle.getObject(key);
                }
                return null;
            }

            public Enumeration getKeys() {
                // The set collapses keys that several bundles share into one entry; the order of
                // the returned enumeration is not defined.
                HashSet keys = new HashSet();
                for( int i=0; i < bundles.size(); i++ )
                    keys.addAll(Collections.list(((ResourceBundle) bundles.get(i)).getKeys()));
                return Collections.enumeration(keys);
            }
        };
    }

}
