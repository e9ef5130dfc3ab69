/*
 * Tests Regex matching on its own and stored under names in a StringRegexMap.
 */
package com.pelvaro.wing.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class RegexTest {

    @Test
    public void namedRegularExpressions() {
        StringRegexMap map = new StringRegexMap();
        Regex digits = new Regex("\\d+");
        // The first put of a key gives null, because there was no earlier value.
        assertNull(map.put("digits", digits));
        assertSame(digits, map.get("digits"));
        assertTrue(map.get("digits").isMatch("abc123"));
        // The anchored pattern fails on abc123, but the unanchored instance match above finds the
        // digits anywhere.
        assertFalse(Regex.isMatch("^\\d+$", "abc123"));
        // A new Regex with the same pattern is not found, so Regex values compare by identity.
        assertFalse(map.containsValue(new Regex("\\d+")));
    }

    @Test
    public void badPatternIsRejected() {
        try {
            // An unbalanced pattern is rejected when the Regex is constructed.
            new Regex("(");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
