/*
 * Wraps an OriginMap, a DataMap by default, and forwards every read, write and removal to it, so
 * each subclass shares one key-value API. The typed getters inherit the map's conversion and
 * exception rules.
 */
package com.selrilor.mobileportal.http.pub.map;

import java.io.Serializable;
import java.util.SortedMap;

/**
 * <p>这是一块基础的业务数据缓存区，实现了缓存变量的操作和数据的操作
 * <p>开发过程根据具体的业务需求，使用AreaIn、AreaEnv、AreaUser和AreaAct这些特定的Area
 */

public abstract class Area implements Serializable
{
	private static final long serialVersionUID = 5210245313452874086L;

	/**
	 * 业务数据
	 */
	OriginMap area = new DataMap();
	
	public void clear(){
		area.clear();
	}
	
	public SortedMap<Object, Object> getMap(){
		return area.getMap();
	}
	
	public OriginMap getArea() {
		return area;
	}

	/**
	 * This replaces the backing map outright and does not carry the old data over. Later writes
	 * are visible to anyone else holding the same map.
	 */
	public void setArea(OriginMap area) {
		this.area = area;
	}

	public Object getObject(Object key){
		return area.getObject(key);
	}
	
	public String get(Object key)
	{
		return area.get(key);
	}	

	public int getInt(Object key){
		return area.getInt(key);
	}
	
	public float getFloat(Object key){
		return area.getFloat(key);
	}
	
	public long getLong(Object key){
		return area.getLong(key);
	}
	
	public double getDouble(Object key){
		return area.getDouble(key);
	}
	
	public String getString(Object key)
	{
		return area.getString(key);
	}
	
	public void set(Object key, Object value){
		area.set(key, value);
	}
	
	/**
	 * With the default DataMap, add behaves like set and overwrites an existing key.
	 */
	public void add(Object key, Object value){
		area.add(key, value);
	}
	
	/**
	 * 把另一个Area中的所有业务数据合并到本缓存区
	 */
	public void addAll(Area datas){
		// The other area's entries are copied in, and on equal keys the incoming value wins.
		area.addAll(datas.getMap());
	}
	
	public void remove(Object key){
		area.remove(key);
	}

	/**
	 * The record index is passed through unchanged; DataMap ignores it.
	 */
	public void remove(Object key, int record)
	{
		area.remove(key, record);
	}

	public boolean containsKey(Object key) {
		return area.containsKey(key);
	}
}
