package com.pelvaro.wing.util;

import java.io.IOException;
import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Wrapper class used to encapsulate strings that should be localized.  Provides a method to
 * get the localized string based on the ResourceBundleFactory and Locale provided.  Supports
 * replacement parameters in MessageFormat style.
 */
public final class LocalizableString implements Serializable {
    
    /**
     * str holds either literal text or a bundle key. Which one it is depends only on whether
     * bundleFactory is non-null.
     */
    private String str = null;
    private ResourceBundleFactory bundleFactory = null;
    private Object[] args = null;
    
    
    /**
     * Creates a new non-localized string.
     * 
     * @param str the non-localizable string
     */
    public LocalizableString(String str) {
        this.str = str;
        this.bundleFactory = null;
        this.args = null;
    }
    
    /**
     * Creates a new non-localized string with 1 argument.
     * 
     * @param str the non-localizable string (can contain {0} codes to re-order arguments appropriately for the locale)
     * @param arg0 argument value for the {0} replacement code
     */
    public LocalizableString(String str, Object arg0) {
        this.str = str;
        this.bundleFactory = null;
        this.args = new Object[] { arg0 }; 
    }
    
    
    /**
     * Creates a new non-localized string with 2 arguments.
     * 
     * @param str the non-localizable string (can contain {0} and {1} codes to re-order arguments appropriately for the locale)
     * @param arg0 argument value for the {0} replacement code
     * @param arg1 argument value for the {1} replacement code
     */
    public LocalizableString(String str, Object arg0, Object arg1) {
        this.str = str;
        this.bundleFactory = null;
        this.args = new Object[] { arg0, arg1  }; 
    }
    
    /**
     * Creates a new non-localized string with an array of arguments.
     * 
     * @param str the non-localizable string (can contain numeric codes {0}, {1}, etc... to re-order arguments appropriately for the locale)
     * @param args argument value for the replacement codes
     */
    public LocalizableString(String str, Object[] args) {
        this.str = str;
        this.bundleFactory = null;
        this.args = args; 
    }
    

    /**
     * Creates a new localizable string associated with a particular bundle factory.
     * 
     * @param factory bundle factory to use for localizing the specified string
     * @param str the localizable string
     */
    public LocalizableString(ResourceBundleFactory factory, String str) {
        this.bundleFactory = factory;
        this.str = str;
        this.args = null;
    }
    
    /**
     * Creates a new localizable string associated with a particular bundle factory,
     * with one replacement value.
     * 
     * @param factory bundle factory to use for localizing the specified string
     * @param str the localizable string
     * @param arg0 replacement code value to substitute in the specified string
     */
    public LocalizableString(ResourceBundleFactory factory, String str, Object arg0) {
        this.bundleFactory = factory;
        this.str = str;
        this.args = new Object[] { arg0 }; 
    }
    
    
    /**
     * Creates a new localizable string associated with a particular bundle factory,
     * with two replacement values.
     *  
     * @param factory bundle factory to use for localizing the specified string
     * @param str the localizable string
     * @param arg0 replacement code value to substitute in the specified string
     * @param arg1 replacement code value to substitute in the specified string
     */
    public LocalizableString(ResourceBundleFactory factory, String str, Object arg0, Object arg1) {
        this.bundleFactory = factory;
        this.str = str;
        this.args = new Object[] { arg0, arg1  }; 
    }
    
    
    /**
     * Creates a new localizable string associated with a particular bundle factory,
     * with any number of replacement parameter values.
     * 
     * @param factory bundle factory to use for localizing the specified string
     * @param str the localizable string (can contain numeric codes {0}, {1}, etc for replacement)
     * @param args replacement code values to substitute in the specified string 
     */
    public LocalizableString(ResourceBundleFactory factory, String str, Object[] args) {
        this.bundleFactory = factory;
        this.str = str;
        this.args = args; 
    }
    
    
    /**
     * Returns the message key, if any.
     * 
     * @return the message key, otherwise <code>null</code> if none was specified
     */
    public String getMessageKey() {
        // Only strings built with a factory have a key. Literal strings return null here.
        if( bundleFactory == null )
            return null;
        return str;
    }
    

    
    /**
     * Gets the localized string that this object represents.
     * 
     * @param locale The locale to localize to
     * @return the localized string value
     * @throws MissingResourceException if the key is not found in the resource bundle
     */
    public String toString(Locale locale) throws MissingResourceException {
        String result = str;

        // A null str yields "" and skips all formatting, so any args are ignored.
        if( result == null ) {
            result = "";
        } else {
            if( bundleFactory != null ) {
                try {
                    // A failed or null bundle load produces readable diagnostic text instead of
                    // throwing. A missing key still throws MissingResourceException from
                    // getString.
                    ResourceBundle bundle = bundleFactory.getResourceBundle(locale);
                    if( bundle != null ) {
                        result = bundle.getString(str);
                    } else {
                        result = "Failed to load resource bundle from factory for key: "+str;
                    }
                } catch (IOException e) {
                    result = "Failed to load resource bundle: "+e.toString();
                }
            }

            // Formatting runs only when args were supplied. Without args, braces and apostrophes
            // in the text pass through untouched.
            if( args != null ) {
                Object[] localizedArgs = new Object[args.length];
                for( int i=0; i < args.length; i++ ) {
                    // Nested LocalizableString arguments are localized into the same locale before
                    // substitution. Any other argument is passed as is.
                    if( args[i] instanceof LocalizableString )
                        localizedArgs[i] = ((LocalizableString)args[i]).toString(locale);
                    else
                        localizedArgs[i] = args[i];
                }
                
                try {
                    // Apostrophes are doubled so MessageFormat prints them literally instead of
                    // starting a quoted section. For example, "It's {0}" becomes "It''s {0}" and
                    // then "It's X". Without this step, the placeholder after the apostrophe would
                    // not be replaced.
                    result = MessageFormat.format(Strings.replace(result, "'", "''"), localizedArgs);
                } catch( IllegalArgumentException e ) {
                    // keep the unformated string, at least it is readable for the user.
                }
            }            
        }
     
        return result;
    }

    
    public String toString() {
        // Uses the JVM default locale.
        return toString(Locale.getDefault());
    }

    
}
