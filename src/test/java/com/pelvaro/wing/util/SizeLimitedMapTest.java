/*
 * Tests SizeLimitedMap: once a put goes past the limit, the map drops its oldest key. Re-putting a
 * key makes it the newest, and removing a key, directly or through keySet, frees a slot.
 */
package com.pelvaro.wing.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class SizeLimitedMapTest {

    @Test
    public void oldestEntryIsDropped() {
        SizeLimitedMap map = new SizeLimitedMap(2);
        map.put("a", "1");
        map.put("b", "2");
        map.put("c", "3");
        assertFalse(map.containsKey("a"));
        assertEquals(2, map.size());
    }

    @Test
    public void rePutAndRemoveKeepTheOrder() {
        SizeLimitedMap map = new SizeLimitedMap(2);
        map.put("a", "1");
        map.put("b", "2");
        // Re-putting a makes it the newest, so the put of c below evicts b instead.
        map.put("a", "3");
        assertEquals(2, map.size());
        map.put("c", "4");
        assertFalse(map.containsKey("b"));
        assertEquals("3", map.get("a"));
        map.remove("a");
        // Removing a freed a slot, so d is added without evicting c.
        map.put("d", "5");
        assertTrue(map.containsKey("c"));
        // Removing through the keySet view also frees a slot; the later puts still leave exactly 2
        // entries.
        map.keySet().remove("c");
        map.put("e", "6");
        map.put("f", "7");
        assertEquals(2, map.size());
    }

    @Test
    public void capacityChecks() {
        Map three = new HashMap();
        three.put("a", "1");
        three.put("b", "2");
        three.put("c", "3");
        try {
            // putAll of more entries than the limit throws rather than evicting.
            new SizeLimitedMap(2).putAll(three);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            // A limit of 0 is rejected.
            new SizeLimitedMap(0);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
