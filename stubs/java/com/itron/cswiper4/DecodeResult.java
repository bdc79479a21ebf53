package com.itron.cswiper4;

/**
 * Stand-in for the Itron small-box SDK's decode outcomes (see CSwiper).
 */
public enum DecodeResult {
	DECODE_SUCCESS, DECODE_SWIPE_FAIL, DECODE_CRC_ERROR, DECODE_COMM_ERROR, DECODE_UNKNOWN_ERROR
}
