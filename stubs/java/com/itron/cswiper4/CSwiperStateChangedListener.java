package com.itron.cswiper4;

/**
 * Stand-in for the Itron small-box SDK's listener (see CSwiper).
 */
public interface CSwiperStateChangedListener {
	void onCardSwipeDetected();
	void onDecodingStart();
	void onWaitingForCardSwipe();
	void onWaitingForDevice();
	void onDevicePlugged();
	void onDeviceUnplugged();
	void onError(int errorCode, String errorMessage);
	void onInterrupted();
	void onNoDeviceDetected();
	void onTimeout();
	void onDecodeError(DecodeResult decodeResult);
	void onDecodeCompleted(String formatID, String ksn, String encTracks, int track1Length, int track2Length,
			int track3Length, String randomNumber, String maskedPAN, String expiryDate, String cardHolderName,
			String mac);
}
