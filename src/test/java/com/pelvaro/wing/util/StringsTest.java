/*
 * Exercises the Strings helpers in groups: splitting and tokenizing with quoted sections,
 * counting, searching and replacing, trimming and padding, checks by character class, IPv4
 * parsing, UTF-16LE conversion and hashing. Many assertions pin an edge case, such as empty
 * trailing parts, input longer than the width, null input or a numeric overflow.
 */
package com.pelvaro.wing.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class StringsTest {

    @Test
    public void textHandling() {
        assertTrue(Strings.equals(null, null));
        assertFalse(Strings.equals("a", null));
        // With a limit of 3, the last part keeps the rest of the text, commas included.
        assertArrayEquals(new String[] { "a", "b", "c,d" }, Strings.split("a,b,c,d", ',', 3));
        assertArrayEquals(new String[] { "a", " ", "b c", " ", "d" },
            Strings.tokenizeWithQuotedSections("a \"b c\" d", " ", '"'));
        // Matches do not overlap: "aaaa" holds "aa" three times with overlap but counts 2.
        assertEquals(2, Strings.count("aaaa", "aa"));
        // Gives the first index of any character from the set: l at index 2 comes before o.
        assertEquals(2, Strings.indexOfAny("hello", "ol"));
        // Every match is replaced and the new text is not scanned again, giving abXab.
        assertEquals("abXab", Strings.replace("aXa", "a", "ab"));
        assertEquals("abXa", Strings.replaceFirst("aXa", "a", "ab"));
        // The string is removed repeatedly from both ends.
        assertEquals("a", Strings.trim("--a--", "-"));
        assertEquals("a b", Strings.trim(" .a b. ", new char[] { ' ', '.' }));
        assertEquals("007", Strings.padLeft("7", '0', 3));
        assertEquals("ab..", Strings.padRight("ab", '.', 4));
        assertTrue(Strings.contains("abc", "bc"));
        assertTrue(Strings.isEmpty(""));
        assertEquals("", Strings.ensureNonNull(null));
    }

    @Test
    public void splitLimitAndEmptyParts() {
        // A trailing delimiter gives an empty last part.
        assertArrayEquals(new String[] { "a", "b", "" }, Strings.split("a,b,", ','));
        // A limit of 1 returns the whole string as one part.
        assertArrayEquals(new String[] { "a,b" }, Strings.split("a,b", ',', 1));
        assertArrayEquals(new String[] { "a" }, Strings.split("a", ',', 3));
    }

    @Test
    public void quotedSections() {
        // An empty quoted section gives an empty token, followed by the delimiter token and x.
        assertArrayEquals(new String[] { "", ",", "x" }, Strings.tokenizeWithQuotedSections("\"\",x", ",", '"'));
        try {
            // An unclosed quote is rejected.
            Strings.tokenizeWithQuotedSections("a \"b c", " ", '"');
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            // A delimiter set that contains the quote character is rejected.
            Strings.tokenizeWithQuotedSections("a", " \"", '"');
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void trimAndPadEdges() {
        // The leading and trailing matches of "aa" overlap in "aaa" and use up the whole string,
        // so the result is "" rather than "a".
        assertEquals("", Strings.trim("aaa", "aa"));
        assertEquals("", Strings.trim("xx", new char[] { 'x' }));
        // Text longer than the width comes back uncut.
        assertEquals("toolong", Strings.padLeft("toolong", '0', 3));
        // Null is padded as if it were an empty string.
        assertEquals("**", Strings.padRight(null, '*', 2));
        try {
            Strings.padLeft("a", '0', 0);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            // A null default is rejected.
            Strings.ensureNonNull("a", null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void validatingText() {
        // f is a digit in base 16, and g is not.
        assertTrue(Strings.isDigits("ff", 16));
        assertFalse(Strings.isDigits("fg", 16));
        assertTrue(Strings.isLong("-5", 10));
        // This is 2^63, one past Long.MAX_VALUE, so it does not fit.
        assertFalse(Strings.isLong("9223372036854775808", 10));
        assertTrue(Strings.isValidString("ab-1", true, true, false, "-"));
        assertTrue(Strings.onlyHasCharacterClasses("abc", new byte[] { Character.LOWERCASE_LETTER }));
        assertTrue(Strings.hasControlChars("a\tb"));
        // The newline is of class CONTROL and becomes '_'.
        assertEquals("a_b", Strings.replaceUnsafeCharacters("a\nb", new byte[] { Character.CONTROL }, null, '_'));
        // Octets above 127 are stored as negative bytes: 192 becomes (byte) 192.
        assertArrayEquals(new byte[] { (byte) 192, 0, 2, (byte) 255 }, Strings.parseIpAddress("192.0.2.255"));
        assertTrue(Strings.isValidIpAddress("192.0.2.1"));
    }

    @Test
    public void isValidStringFlags() {
        // The assertions below pin the flags: the first flag admits é, the second admits the
        // Arabic-Indic digit U+0663, the third admits only ASCII letters, and a null string
        // passes.
        assertTrue(Strings.isValidString("\u00e9", true, false, false, null));
        assertFalse(Strings.isValidString("\u00e9", false, false, true, null));
        assertTrue(Strings.isValidString("aZ", false, false, true, null));
        assertFalse(Strings.isValidString("a1", false, false, true, null));
        assertTrue(Strings.isValidString("\u0663", false, true, false, null));
        assertTrue(Strings.isValidString(null, false, false, false, null));
    }

    @Test
    public void characterClassModes() {
        byte[] upper = { Character.UPPERCASE_LETTER };
        assertFalse(Strings.onlyHasCharacterClasses("aB", upper));
        assertTrue(Strings.doesNotHaveCharacterClasses("ab", upper));
        assertFalse(Strings.doesNotHaveCharacterClasses("aB", upper));
        // A tab in the allowed-character list is kept even though it is of class CONTROL.
        assertEquals("a\tb", Strings.replaceUnsafeCharacters("a\tb", new byte[] { Character.CONTROL },
            new char[] { '\t' }, '_'));
    }

    @Test
    public void badIpAddresses() {
        // Each of the following gives null instead of throwing: an octet over 255, five octets, an
        // empty octet, a non-digit and a negative value.
        assertNull(Strings.parseIpAddress("1.2.3.256"));
        assertNull(Strings.parseIpAddress("1.2.3.4.5"));
        assertNull(Strings.parseIpAddress("1.2.3."));
        assertNull(Strings.parseIpAddress("1.x.3.4"));
        assertNull(Strings.parseIpAddress("1.-1.3.4"));
    }

    @Test
    public void encodings() {
        byte[] bytes = Strings.toUTF16LEBytes("A\u20ac");
        // Each character is written low byte first: A gives 41 00 and U+20AC gives AC 20.
        assertArrayEquals(new byte[] { 0x41, 0, (byte) 0xac, 0x20 }, bytes);
        assertEquals("A\u20ac", Strings.fromUTF16LEBytes(bytes));
        // A trailing odd byte is dropped.
        assertEquals("A", Strings.fromUTF16LEBytes(new byte[] { 0x41, 0, 0x42 }));
        // Pins the exact digest text, so a change to the algorithm or the encoding fails here.
        assertEquals("kAFQmDzST7DWlj99KOF/cg==", Strings.getCryptoHash("abc"));
    }
}
