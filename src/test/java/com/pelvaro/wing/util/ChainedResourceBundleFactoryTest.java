/*
 * Tests the chained factory: priority between bundles, merging of keys, skipping or rethrowing a
 * load error, and null results. It also checks that the cached variant loads each locale only
 * once. Factories are built from properties text, and each one can count how often it is asked.
 */
package com.pelvaro.wing.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.StringReader;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class ChainedResourceBundleFactoryTest {

    /**
     * Ignores the locale and parses the text again on every call, adding one to loads each time,
     * so loads counts how many times the factory was asked. LocalizableStringTest reuses it.
     */
    static ResourceBundleFactory bundle(final String properties, final AtomicInteger loads) {
        return locale -> {
            loads.incrementAndGet();
            return new PropertyResourceBundle(new StringReader(properties));
        };
    }

    /**
     * Throws for every locale, so it shows both settings of the load-error flag.
     */
    static final ResourceBundleFactory FAILING = locale -> {
        throw new IOException("unreadable");
    };

    @Test
    public void firstFactoryWinsAndKeysAreMerged() throws IOException {
        ResourceBundle chained = new ChainedResourceBundleFactory(new ResourceBundleFactory[] {
            bundle("a=first", new AtomicInteger()), bundle("a=second\nb=only", new AtomicInteger())
        }, false).getResourceBundle(Locale.ENGLISH);

        // Both bundles define a, and the first factory's value wins.
        assertEquals("first", chained.getString("a"));
        assertEquals("only", chained.getString("b"));
        // The key sets are merged, with a appearing once.
        assertEquals(new HashSet(Arrays.asList("a", "b")),
            new HashSet(Collections.list(chained.getKeys())));
        try {
            // The key is in neither bundle, so getString must throw.
            chained.getString("none");
            fail();
        } catch (MissingResourceException expected) {
        }
    }

    @Test
    public void loadErrorIsSkippedOrThrown() throws IOException {
        ResourceBundleFactory[] factories = { FAILING, bundle("a=x", new AtomicInteger()) };
        // With errors ignored, FAILING is passed over and the second factory supplies a.
        assertEquals("x", new ChainedResourceBundleFactory(factories, true)
            .getResourceBundle(Locale.ENGLISH).getString("a"));
        try {
            // The same factories with errors not ignored let FAILING's IOException through.
            new ChainedResourceBundleFactory(factories, false).getResourceBundle(Locale.ENGLISH);
            fail();
        } catch (IOException expected) {
        }
    }

    @Test
    public void nullLocaleOrNoBundleGivesNull() throws IOException {
        ChainedResourceBundleFactory chain = new ChainedResourceBundleFactory(
            new ResourceBundleFactory[] { locale -> null, FAILING }, true);
        // The first factory gives null and the second fails with errors ignored, so no bundle is
        // collected and the result is null.
        assertNull(chain.getResourceBundle(Locale.ENGLISH));
        // A null locale gives null before any factory runs.
        assertNull(chain.getResourceBundle(null));
    }

    @Test
    public void cachedFactoryLoadsEachLocaleOnce() throws IOException {
        AtomicInteger loads = new AtomicInteger();
        CachedChainedResourceBundleFactory cached = new CachedChainedResourceBundleFactory(
            new ResourceBundleFactory[] { bundle("a=x", loads) });
        cached.getResourceBundle(Locale.ENGLISH);
        cached.getResourceBundle(Locale.ENGLISH);
        // The second English request is served without calling the factory, so the count stays 1.
        assertEquals(1, loads.get());
        cached.getResourceBundle(Locale.FRENCH);
        // French is a new locale, so the factory is asked once more.
        assertEquals(2, loads.get());
    }
}
