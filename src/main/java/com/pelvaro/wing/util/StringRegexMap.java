package com.pelvaro.wing.util;

import java.util.HashMap;
import java.util.Map;

/**
 * A convenience map class for Keys of type String, and values of type Regex. Not a threadsafe 
 * implementation. 
 *
 * @see HashMap
 */
public class StringRegexMap {
	
	private Map contents = new HashMap();
	
	public void clear() {
		contents.clear();
		return;
	}
	
	public boolean containsKey(String key) {
		return contents.containsKey(key);
	}

	public boolean containsValue(Regex value) {
		// Regex does not override equals, so this matches only the same Regex instance, never an
		// equal pattern.
		return contents.containsValue(value);
	}

	public Regex get(String key) {
		// A missing key returns null.
		return ((Regex)contents.get(key));
	}
	
	public Regex put(String key, Regex value) {
		// Returns the previous Regex for the key, or null if there was none.
		return (Regex)contents.put(key, value);
	}
	
	public Regex remove(String key){
		return (Regex)contents.remove(key);
	}
	
	public boolean isEmpty() {
		return contents.isEmpty();
	}
	
	public int size() {
		return contents.size();
	}
    
}
