/*
 * Implements OriginMap as a flat sorted map with one value per key. Every record index is ignored,
 * so reads, writes and removals act on the key alone, and the size of a key is only ever 1 or -1.
 */
package com.selrilor.mobileportal.http.pub.map;

import java.util.SortedMap;

//##########################################################################
//#                 供各个模块间或者组件间转换数据用                                                    #
//#        用于保存key-value对，其中key必须为String类型                                 #
//##########################################################################

/**
 * <p>基本的数据集合，Area中的业务数据默认就是它<p>
 */
public class DataMap extends OriginMap
{
	private static final long serialVersionUID = -6970518866858287535L;
	
	public DataMap()
	{
		super();
	}

	/**
	 * The given map becomes the backing store itself, so writes here change the caller's map too.
	 */
	public DataMap(SortedMap<Object, Object> map){
		this.map = map;
	}
	
	@Override
	public Object getObject(Object key, int record) {
		return map.get(key);
	}

	@Override
	public void set(Object key, Object value) {
		set(key, value, 0);
	}

	@Override
	public void set(Object key, Object value, int record) {
		map.put(key, value);
	}

	/**
	 * Always returns 0 and overwrites any existing value for the key.
	 */
	@Override
	public int add(Object key, Object value) {
		this.set(key, value);
		return 0;
	}

	@Override
	public Object remove(Object key, int record) {
		return map.remove(key);
	}

	@Override
	public SortedMap<Object, Object> getMap() {
		return this.map;
	}
	

	/**
	 * Returns -1 for a missing key, which getSize turns into 0.
	 */
	@Override
	protected int getRealSize(Object key) {
		if(!map.containsKey(key))
			return -1;
		else
			return 1;
	}
	
	public String[] getArrayString(String[] keys){
		String arr[] = new String[keys.length];
		for (int i = 0; i < keys.length; i++) {
			arr[i] = getString(keys[i]);
		}
		return arr;
	}
	
	/**
	 * Returns null when the map is empty. Otherwise row 0 holds the keys in sort order and row 1
	 * their string values, so {a=1, b=null} gives [[a, b], [1, ""]]. Every key must be a String.
	 */
	public String[][] toArray2D(){
		int row = map.keySet().size();
		String[][] ret;
		if (row== 0){
			ret=null;
		}else{
			ret = new String[2][row]; 
			ret[0]=getSortKeys(); 
			ret[1]=getArrayString(ret[0]); 
		}
		return ret;
	} 
}
