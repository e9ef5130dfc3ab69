/*
 * Checks the CtxArrays helpers: element-wise equality for object and primitive arrays, splitting
 * an array into fixed-size chunks, membership, and set equality. It covers nulls, empty arrays and
 * length mismatches.
 */
package com.pelvaro.wing.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class CtxArraysTest {

    @Test
    public void arrays() {
        // Null elements in the same positions count as equal.
        assertTrue(CtxArrays.equals(new Object[] { "a", null }, new Object[] { "a", null }));
        assertTrue(CtxArrays.equals(new byte[] { 1, 2 }, new byte[] { 1, 2 }));
        assertFalse(CtxArrays.equals(new char[] { 'a' }, new char[] { 'b' }));
        // Three elements with size 2 give one full chunk and a shorter last chunk.
        assertArrayEquals(new String[][] { { "a", "b" }, { "c" } },
            CtxArrays.chunk(new String[] { "a", "b", "c" }, 2));
        assertTrue(CtxArrays.contains(new Object[] { "a", "b" }, "b"));
        assertTrue(CtxArrays.contains(new char[] { 'x', 'y' }, 'y'));
        // Duplicates and order are ignored, so {a, a, b} and {b, a} are equal sets.
        assertTrue(CtxArrays.areEqualSets(new Object[] { "a", "a", "b" }, new Object[] { "b", "a" }));
    }

    @Test
    public void nullArrays() {
        // Two null arrays are equal; a null array against any array, even an empty one, is not.
        assertTrue(CtxArrays.equals((Object[]) null, (Object[]) null));
        assertFalse(CtxArrays.equals(new Object[0], null));
        assertFalse(CtxArrays.equals(null, new byte[0]));
        assertFalse(CtxArrays.equals(new Object[] { "a" }, new Object[] { "a", "b" }));
        assertFalse(CtxArrays.contains((Object[]) null, "a"));
        assertFalse(CtxArrays.areEqualSets(new Object[0], null));
        // Element sets that differ are unequal, even when every element of the first is in the
        // second.
        assertFalse(CtxArrays.areEqualSets(new Object[] { "a" }, new Object[] { "a", "b" }));
    }

    @Test
    public void chunkSizes() {
        // Seven bytes with size 3 give chunks of 3, 3 and 1.
        byte[][] chunks = CtxArrays.chunk(new byte[] { 1, 2, 3, 4, 5, 6, 7 }, 3);
        assertEquals(3, chunks.length);
        assertArrayEquals(new byte[] { 7 }, chunks[2]);
        assertEquals(0, CtxArrays.chunk(new String[0], 2).length);
        // A null array gives null rather than an empty result.
        assertNull(CtxArrays.chunk((byte[]) null, 2));
        try {
            // Size 0 is rejected even for a null array, so the size check comes before the null
            // check.
            CtxArrays.chunk((String[]) null, 0);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
