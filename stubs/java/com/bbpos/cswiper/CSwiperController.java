package com.bbpos.cswiper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import stubs.PlainReader;

/**
 * Stand-in for the BBPOS CSwiper SDK (headset-jack card reader): a plain reader held in memory.
 * A run or a test swipes a card on it with swipe(...); like the vendor's SDK it calls its
 * listener on the main thread. Tracks are encrypted with a key of the reader's KSN and the
 * swipe's random number.
 */
public class CSwiperController {
	public enum CSwiperControllerState { STATE_IDLE, STATE_WAITING_FOR_DEVICE, STATE_RECORDING, STATE_DECODING }

	public enum DecodeResult { DECODE_SUCCESS, DECODE_SWIPE_FAIL, DECODE_CRC_ERROR, DECODE_COMM_ERROR, DECODE_UNKNOWN_ERROR }

	public interface CSwiperStateChangedListener {
		void onCardSwipeDetected();
		void onDecodeCompleted(HashMap<String, String> decodeData);
		void onDecodeError(DecodeResult decodeResult);
		void onDevicePlugged();
		void onDeviceUnplugged();
		void onError(int errorCode, String errorMessage);
		void onGetKsnCompleted(String ksn);
		void onInterrupted();
		void onNoDeviceDetected();
		void onTimeout();
		void onWaitingForCardSwipe();
		void onWaitingForDevice();
		void onEncryptDataCompleted(HashMap<String, String> encryptedData);
	}

	/** The reader's key serial number and the number of its security module. */
	public static final String KSN = "FFFF9876543210E00001";
	public static final String PSAM_NO = "5000000000000001";

	private static CSwiperController current;
	private final CSwiperStateChangedListener listener;
	private final Handler main = new Handler(Looper.getMainLooper());
	private CSwiperControllerState state = CSwiperControllerState.STATE_IDLE;
	private String random;

	private CSwiperController(CSwiperStateChangedListener listener) {
		this.listener = listener;
	}

	public static CSwiperController createInstance(Context context, CSwiperStateChangedListener listener) {
		current = new CSwiperController(listener);
		return current;
	}

	public void setDetectDeviceChange(boolean detect) {
	}

	public CSwiperControllerState getCSwiperState() {
		return state;
	}

	public void getCSwiperKsn() {
		main.post(() -> listener.onGetKsnCompleted(KSN));
	}

	public void startCSwiperWithRandomNumber(String randomNumber) {
		random = randomNumber;
		state = CSwiperControllerState.STATE_RECORDING;
		main.post(listener::onWaitingForCardSwipe);
	}

	public void stopCSwiper() {
		state = CSwiperControllerState.STATE_IDLE;
	}

	/** Swipes a card on the reader opened last; ignored unless it is waiting for a card. */
	public static void swipe(String cardNo, String expiry, String track2, String track3) {
		final CSwiperController reader = current;
		if (reader == null || reader.state != CSwiperControllerState.STATE_RECORDING) {
			return;
		}
		reader.state = CSwiperControllerState.STATE_IDLE;
		final HashMap<String, String> data = new HashMap<String, String>();
		data.put("maskedPAN", PlainReader.mask(cardNo));
		data.put("expiryDate", expiry);
		data.put("ksn", KSN);
		data.put("psamNo", PSAM_NO);
		data.put("randomNumber", reader.random);
		data.put("encTrack2", reader.encrypt(track2));
		data.put("encTrack3", reader.encrypt(track3));
		data.put("track1Length", "0");
		data.put("track2Length", String.valueOf(track2.length()));
		data.put("track3Length", String.valueOf(track3.length()));
		reader.main.post(() -> {
			reader.listener.onCardSwipeDetected();
			reader.listener.onDecodeCompleted(data);
		});
	}

	/** A swipe the reader could not read. */
	public static void swipeError(final DecodeResult result) {
		final CSwiperController reader = current;
		reader.state = CSwiperControllerState.STATE_IDLE;
		reader.main.post(() -> reader.listener.onDecodeError(result));
	}

	private String encrypt(String track) {
		return PlainReader.hex(PlainReader.encrypt(KSN + random, track));
	}
}
