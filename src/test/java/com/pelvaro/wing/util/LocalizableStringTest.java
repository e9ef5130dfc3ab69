/*
 * Tests LocalizableString text built from a literal pattern or from a key looked up through a
 * ResourceBundleFactory. It covers nested arguments, missing keys, and factories that fail or give
 * no bundle.
 */
package com.pelvaro.wing.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class LocalizableStringTest {

    @Test
    public void literalMessageWithNestedArgument() {
        // The inner string becomes "3 files" and is then an argument of the outer one.
        LocalizableString inner = new LocalizableString("{0} files", Integer.valueOf(3));
        // The apostrophe in "It's" stays and {0} is still filled in, so a single quote does not
        // start a quoted section here.
        assertEquals("It's 3 files, Bob",
            new LocalizableString("It's {0}, {1}", inner, "Bob").toString(Locale.ENGLISH));
    }

    @Test
    public void literalWithoutArgumentsIsUntouched() {
        // Without arguments the text comes back unchanged, with the {0} placeholder still in it.
        assertEquals("It's {0}", new LocalizableString("It's {0}").toString(Locale.ENGLISH));
        // A null pattern gives the empty string even when arguments are given.
        assertEquals("", new LocalizableString((String) null, "x").toString(Locale.ENGLISH));
    }

    @Test
    public void localizedMessageThroughPrioritizedFactories() {
        ResourceBundleFactory messages = new CachedChainedResourceBundleFactory(new ResourceBundleFactory[] {
            ChainedResourceBundleFactoryTest.bundle("hello=Welcome {0}", new AtomicInteger()),
            ChainedResourceBundleFactoryTest.bundle("hello=Hello {0}\nbye=Bye {0}", new AtomicInteger())
        });
        // hello is in both factories, and the first one's text is used.
        assertEquals("Welcome Ann", new LocalizableString(messages, "hello", "Ann").toString(Locale.ENGLISH));
        // bye is only in the second factory, so the lookup falls through to it.
        assertEquals("Bye Ann", new LocalizableString(messages, "bye", "Ann").toString(Locale.ENGLISH));
        try {
            // A missing key throws rather than giving readable text, unlike the load failures
            // below.
            new LocalizableString(messages, "missing").toString(Locale.ENGLISH);
            fail();
        } catch (MissingResourceException expected) {
        }
    }

    @Test
    public void failedLoadGivesReadableText() {
        ResourceBundleFactory failing = locale -> {
            throw new IOException("unreadable");
        };
        // A failing load does not throw; the IOException's message ends up in the text.
        assertTrue(new LocalizableString(failing, "k").toString(Locale.ENGLISH).contains("unreadable"));
        // A factory that gives null yields this fixed text, which names the key.
        assertEquals("Failed to load resource bundle from factory for key: k",
            new LocalizableString(locale -> null, "k").toString(Locale.ENGLISH));
    }
}
