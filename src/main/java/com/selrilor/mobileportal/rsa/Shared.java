/*
 * Holds a 64-character alphabet in standard Base64 order and '=' as padding, visible only inside
 * this package.
 */
package com.selrilor.mobileportal.rsa;

class Shared
{
	static String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
	static char pad = '=';
}
