/*
 * Single callback that passes a result as a plain Object, which receivers cast.
 */
package com.selrilor.mobileportal.util;

public interface ICallback {
	void callBack(Object result);
}
