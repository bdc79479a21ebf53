package com.loopj.android.http.pub;

/**
 * Test-only: whether the requests' shared loading dialog shows.
 */
public class HttpLoading {
	public static boolean showing() {
		return Http.cus != null && Http.cus.isShowing();
	}
}
