package com.selrilor.mobileportal.http.pub.xml.parse;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Files shipped in the app's assets.
 */
public class Assets {
	/** The asset's stream, or null where there is no such asset. */
	public static InputStream getFileStream(Context context, String name) {
		try {
			return context.getAssets().open(name);
		} catch (IOException e) {
			return null;
		}
	}
}
