package com.itron.cswiper4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;

import stubs.PlainReader;

/**
 * Stand-in for the Itron small-box ("yxb") audio reader SDK: a plain reader held in memory. A run
 * or a test swipes a card on it with swipe(...); the listener hears on the main thread.
 */
public class CSwiper {
	public static final String KSN = "7100000000000015";
	private static CSwiper current;
	private final CSwiperStateChangedListener listener;
	private final Handler main = new Handler(Looper.getMainLooper());
	private boolean waiting;
	private String random;

	private CSwiper(CSwiperStateChangedListener listener) {
		this.listener = listener;
	}

	public static CSwiper GetInstance(Context context, CSwiperStateChangedListener listener) {
		current = new CSwiper(listener);
		return current;
	}

	public String getKSN() {
		return KSN;
	}

	public void startCSwiper() {
		byte[] r = new byte[3];
		new SecureRandom().nextBytes(r);
		random = PlainReader.hex(r);
		waiting = true;
		main.post(listener::onWaitingForCardSwipe);
	}

	public void stopCSwiper() {
		waiting = false;
	}

	public void deleteCSwiper() {
		waiting = false;
		if (current == this) {
			current = null;
		}
	}

	/** Swipes a card on the reader; ignored unless it waits for one. */
	public static void swipe(final String cardNo, final String expiry, final String track2, final String track3) {
		final CSwiper reader = current;
		if (reader == null || !reader.waiting) {
			return;
		}
		reader.waiting = false;
		final String seed = KSN + reader.random;
		final String encTracks = PlainReader.hex(PlainReader.encrypt(seed, track2 + track3));
		final String mac = PlainReader.hex(PlainReader.encrypt(seed, cardNo)).substring(0, 16);
		reader.main.post(() -> reader.listener.onDecodeCompleted("1", KSN, encTracks, 0, track2.length(),
				track3.length(), reader.random, PlainReader.mask(cardNo), expiry, "", mac));
	}

	/** A swipe the reader could not read. */
	public static void swipeError(final DecodeResult result) {
		final CSwiper reader = current;
		reader.main.post(() -> reader.listener.onDecodeError(result));
	}
}
