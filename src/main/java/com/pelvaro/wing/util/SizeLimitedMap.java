package com.pelvaro.wing.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Wrapper for a Map implementation that limits the number of entries contained
 * within it.  When the maximum capacity has been reached, entries are removed
 * from the Map on a first-in-first-out basis.
 *
 */
public class SizeLimitedMap implements Map
{
	private HashMap map;
	/**
	 * keyList holds the keys of map, ordered from oldest put to newest. Keys removed through the
	 * views are dropped from it at the next put, before eviction, which depends on this.
	 */
	private ArrayList keyList;
	private int maxCapacity;
	
	/**
	 * Creates a new size limited map with the specified maximum capacity.
	 * @param maxCapacity the maximum number of entries this map can contain
	 */
	public SizeLimitedMap(int maxCapacity)
	{
		if( maxCapacity < 1 )
			throw new IllegalArgumentException("Max capacity must be greater than 0");
		
		this.maxCapacity = maxCapacity;
		this.map = new HashMap(maxCapacity);
		this.keyList = new ArrayList(maxCapacity);
	}
	
	/**
	 * Creates a new size limited map with the specified maximum capacity, and
	 * preloads it with the entries from the specified map.
	 * @param maxCapacity the maximum number of entries this map can contain
	 * @param entries the entries to add
	 */
	public SizeLimitedMap(int maxCapacity, Map entries)
	{
		this(maxCapacity);
		if( entries == null )
			throw new IllegalArgumentException("Map cannot be null");
		putAll(entries);
	}
	
	public void clear()
	{
		map.clear();
		keyList.clear();
	}

	public boolean containsKey(Object key)
	{
		return map.containsKey(key);
	}

	public boolean containsValue(Object value)
	{
		return map.containsValue(value);
	}

	public Set entrySet()
	{
		return map.entrySet();
	}

	public boolean equals(Object o)
	{
		boolean result = false;
		if( o instanceof SizeLimitedMap )
		{
			SizeLimitedMap s = (SizeLimitedMap)o;
			// Both the entries and the capacity must match, and key order is ignored. A plain Map
			// is never equal to this one.
			result = map.equals(s.map) && maxCapacity == s.maxCapacity;
		}
		return result;
	}

	public Object get(Object key)
	{
		return map.get(key);
	}

	public int hashCode()
	{
		return map.hashCode() ^ maxCapacity;
	}

	public boolean isEmpty()
	{
		return map.isEmpty();
	}

	public Set keySet()
	{
		return map.keySet();
	}

	/**
	 * Adds the entry into the map.  If the maximum capacity of the map is exceeded,
	 * then the oldest entry is removed.
	 * @see java.util.Map#put(java.lang.Object, java.lang.Object)
	 */
	public Object put(Object key, Object value)
	{
		keyList.retainAll(map.keySet());
		// Eviction happens only when a new key arrives at full capacity. Replacing the value of an
		// existing key never evicts.
		if(!map.containsKey(key) && map.size() == maxCapacity)
		{
			Object oldKey = keyList.remove(0);
			map.remove(oldKey);
		}
		// A re-put key moves to the end, so the order follows the latest put rather than the first
		// insertion.
		keyList.remove(key);
		keyList.add(key);
		return map.put(key, value);
	}

	public void putAll(Map t)
	{
		if( t == null )
			throw new NullPointerException("Map cannot be null");
		// A source larger than capacity is rejected outright. A smaller one can still evict
		// existing entries as its keys are added.
		if( t.size() > maxCapacity )
			throw new IllegalArgumentException("Map would cause maximum capacity to be exceeded");
			
		Iterator entries = t.keySet().iterator();
		Object key;
		while( entries.hasNext() )
		{
			key = entries.next();
			put(key, t.get(key));
		}
	}

	public Object remove(Object key)
	{
		// The key is removed from both structures to keep keyList in step with map.
		keyList.remove(key);
		return map.remove(key);
	}

	public int size()
	{
		return map.size();
	}

	public Collection values()
	{
		return map.values();
	}
	
	/**
	 * Dump the map as a string.  That is, creates a string that represents the map entries.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("maxCapacity:").append(maxCapacity);
		buf.append(";").append(map.toString());
		return buf.toString();
	}

}
