package com.pelvaro.wing.util;

import java.io.IOException;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Source of localized ResourceBundle objects. Implementations are supplied by the
 * caller of this library.
 */
public interface ResourceBundleFactory {

    /**
     * Gets the ResourceBundle for the specified locale.
     * 
     * @param locale the locale to get the bundle for
     * @return the localized ResourceBundle, or null if none is available
     * @throws IOException if the bundle could not be loaded
     */
    public ResourceBundle getResourceBundle(Locale locale) throws IOException;

}
