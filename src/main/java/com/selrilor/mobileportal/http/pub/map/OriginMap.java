/*
 * The base of Area's key-value store: a TreeMap keyed by Object, so keys stay in natural order and
 * must be mutually comparable. Subclasses supply record-indexed access through the abstract
 * methods. Every typed getter here funnels through getObject(key, record), using record 0 when
 * none is given, and then converts the raw value.
 */
package com.selrilor.mobileportal.http.pub.map;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * <p>Area的基本数据集<p>
 */
public abstract class OriginMap implements Serializable
{

	private static final long serialVersionUID = 7519332060050091955L;
	
	/**
	 * With natural ordering, a TreeMap throws on null keys for put and lookup; containsKey guards
	 * that case by returning false.
	 */
	protected SortedMap<Object, Object> map = new TreeMap<Object, Object>();
	
	public void clear(){
		map.clear();
	}
	
	public boolean containsKey(Object key) {
		return null == key ? false : map.containsKey(key);
	}	
	
	public String get(Object key)
	{
		return get(key, 0);
	}
	
	/**
	 * Returns the value's toString, or null when nothing is stored. getString turns that null into
	 * an empty string.
	 */
	public String get(Object key, int record)
	{
		Object temp = getObject(key, record);		
		if (null == temp || !(temp instanceof Object))
		 {
			 return null;
		 }
		return temp.toString();
	}	
	
	/**
	 * A missing value throws NullPointerException rather than giving 0. Numbers are narrowed by
	 * intValue, so a Float of 3.9 gives 3 and a Long above Integer.MAX_VALUE wraps. Strings go
	 * through Integer.parseInt, which throws NumberFormatException on text such as "3.9". Any
	 * other type throws ClassCastException.
	 */
	public int getInt(Object key, int record)
	{
		Object temp = getObject(key, record);
		if (null == temp)
		{
			throw new NullPointerException();
		}
		else
		{
			if (temp instanceof Integer)
			{
				return ((Integer)temp).intValue();
			}
			else if (temp instanceof Float)
			{
				return ((Float)temp).intValue();
			}
			else if (temp instanceof Long)
			{
				return ((Long)temp).intValue();
			}	
			else if (temp instanceof Double)
			{
				return ((Double)temp).intValue();
			}			
			else if (temp instanceof String)
			{
				return Integer.parseInt((String)temp);
			}
			else
			{
				throw new ClassCastException();
			}
		}
	}
	
	public int getInt(Object key){
		return getInt(key, 0);
	}	
	
	/**
	 * The order of checks matches getInt. Strings use Float.parseFloat, so "2.5" gives 2.5f, and a
	 * Double beyond float range becomes infinity.
	 */
	public float getFloat(Object key, int record){
		Object temp = getObject(key, record);
		if (null == temp)
		{
			throw new NullPointerException();
		}
		else
		{
			if (temp instanceof Float)
			{
				return ((Float)temp).floatValue();
			}
			else if (temp instanceof Integer)
			{
				return ((Integer)temp).floatValue();
			}
			else if (temp instanceof Long)
			{
				return ((Long)temp).floatValue();
			}	
			else if (temp instanceof Double)
			{
				return ((Double)temp).floatValue();
			}
			else if (temp instanceof String)
			{
				return Float.parseFloat((String)temp);
			}
			else
			{
				throw new ClassCastException();
			}
		}
	}
	
	public float getFloat(Object key){
		return getFloat(key, 0);
	}
	
	/**
	 * Fractional values truncate toward zero, so a Double of -1.7 gives -1. Strings must be whole
	 * numbers for Long.parseLong.
	 */
	public long getLong(Object key, int record){
		Object temp = getObject(key, record);
		if (null == temp)
		{
			throw new NullPointerException();
		}
		else
		{
			if (temp instanceof Long)
			{ 
				return ((Long)temp).longValue();
			}
			else if (temp instanceof Float)
			{
				return ((Float)temp).longValue();
			}
			else if (temp instanceof Integer)
			{
				return ((Integer)temp).longValue();
			}	
			else if (temp instanceof Double)
			{
				return ((Double)temp).longValue();
			}
			else if (temp instanceof String)
			{
				return Long.parseLong((String)temp);
			}	
			else
			{
				throw new ClassCastException();
			}
		}
	}
	
	public long getLong(Object key){
		return getLong(key, 0);
	}
	
	/**
	 * Most numeric types widen exactly; Long values beyond 2^53 lose precision.
	 */
	public double getDouble(Object key, int record){
		Object temp = getObject(key, record);
		if (null == temp)
		{
			throw new NullPointerException();
		}
		else
		{
			if (temp instanceof Double)
			{
				return ((Double)temp).doubleValue();
			}
			else if (temp instanceof Long)
			{
				return ((Long)temp).doubleValue();
			}
			else if (temp instanceof Float)
			{
				return ((Float)temp).doubleValue();
			}	
			else if (temp instanceof Integer)
			{
				return ((Integer)temp).doubleValue();
			}
			else if (temp instanceof String)
			{
				return Double.parseDouble((String)temp);
			}
			else
			{
				throw new ClassCastException();
			}
		}
	}
	
	public double getDouble(Object key){
		return getDouble(key, 0);
	}
	
	public Object getObject(final Object key){
		return getObject(key, 0);
	}
	
	public String getString(final Object key){
		return getString(key, 0);
	}		
	
	/**
	 * Never returns null, so callers cannot tell a missing key from an empty value.
	 */
	public String getString(Object key, int record)
	{
		String str = get(key, record);
		if (null == str)
		{
			str="";
		}
		return str;
	}
	
	/**
	 * This works on the map directly and bypasses any record handling a subclass puts in
	 * remove(key, record).
	 */
	public Object remove(Object key)
	{
		return map.remove(key);
	}

	/**
	 * Entries with equal keys are overwritten, and incoming keys must be comparable with the
	 * existing ones or the TreeMap throws.
	 */
	public void addAll(Map<Object, Object> datas) {
		map.putAll(datas);
	}
	
	/**
	 * Clamps a subclass's negative not-found size to 0.
	 */
	public int getSize(Object key){
		int size = getRealSize(key);
		if(size<0)
			size = 0;
		return size;
	}
	
	/**
	 * Keys come out in ascending order. Each must be a String, otherwise the cast throws
	 * ClassCastException.
	 */
	public String[] getSortKeys(){
		String arr[] = new String[map.keySet().size()];
		int n = 0;
		for(Iterator<Object> it  =map.keySet().iterator();it.hasNext();)
			arr[n++] = (String) it.next();
		return arr;
	}
	
	public abstract int add(Object key, Object value);
	
	public abstract Object getObject(Object key, int record);
	
	public abstract void set(Object key, Object value);
	
	public abstract void set(Object key, Object value, int record);
	
	public abstract Object remove(Object key, int record);
	
	/**
	 * A negative result means the key is absent; getSize relies on this.
	 */
	protected abstract int getRealSize(Object key);
	
	public abstract SortedMap<Object, Object> getMap();
}
