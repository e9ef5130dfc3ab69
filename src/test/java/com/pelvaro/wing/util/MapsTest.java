/*
 * Checks that Maps.getString returns the mapped value only when it is a String; a value of another
 * type, such as the Integer under count, or an absent key gives the default.
 */
package com.pelvaro.wing.util;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class MapsTest {

    @Test
    public void stringOrDefault() {
        Map params = new HashMap();
        params.put("name", "ann");
        params.put("count", Integer.valueOf(3));
        assertEquals("ann", Maps.getString(params, "name", "none"));
        assertEquals("none", Maps.getString(params, "count", "none"));
        assertEquals("none", Maps.getString(params, "missing", "none"));
    }
}
