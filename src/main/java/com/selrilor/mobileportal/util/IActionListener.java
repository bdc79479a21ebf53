/*
 * Adds a callback carrying an int error code to ICallback's result callback.
 */
package com.selrilor.mobileportal.util;

/**
 * 
 * 带错误码的回调接口
 * 
 */
public interface IActionListener extends ICallback {
	void callback(int errorCode, Object result);
}
