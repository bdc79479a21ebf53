package com.jalrovia.ViposSdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The SDK driven as a caller drives it, on the reader stand-in (stubs/native/vipos.c). The SDK's
 * driver is one per process, so one RequestPosJalroviaImpl serves every test.
 */
@RunWith(RobolectricTestRunner.class)
public class ViposSdkTest {
	private static final List<String> heard = new CopyOnWriteArrayList<String>();
	private static RequestPosJalroviaImpl pos;
	private static final byte[] RANDOM = { 0x11, 0x22, 0x33, 0x44 };

	@Before
	public void reader() {
		if (pos == null) {
			pos = new RequestPosJalroviaImpl();
			pos.setCallBack(new Recorder());
		}
		heard.clear();
		System.clearProperty("vipos.card");
	}

	@Test
	public void openChecksTheReader() {
		pos.requestOpenDevice(JalroviaCommonStatus.COMM_MODE_AUDIO, null, JalroviaCommonStatus.TIMEOUT_SHORT);
		assertEquals("open true", next());
	}

	@Test
	public void deviceInfoIsWhatWasSet() {
		pos.requestSetDeviceInfo(0, JalroviaCommonStatus.TIMEOUT_SHORT);
		waitFor(() -> logged("CMD_SET_DEVICE_INFO:OK") && readerFree());
		pos.requestDeviceInfo(0, JalroviaCommonStatus.TIMEOUT_SHORT);
		assertEquals("info 3030303030303032 00000001", next());
	}

	@Test
	public void keysOfTheRightLengthLoad() {
		pos.requestLoadMainKey(0, JalroviaCommonStatus.TIMEOUT_SHORT);
		assertEquals("signup false", next());
		System.setProperty("vipos.mainkey", "00112233445566778899AABBCCDDEEFF");
		pos.requestLoadMainKey(0, JalroviaCommonStatus.TIMEOUT_SHORT);
		assertEquals("signup true", next());
		System.clearProperty("vipos.mainkey");
		assertFalse(logged("00112233445566778899AABBCCDDEEFF"));
		pos.requestPosSignUp(0, 1, "00000002", "0123456789ABCDEFFEDCBA98765432100123456789ABCDEFFEDCBA9876543210", 3000);
		assertEquals("signup true", next());
		pos.requestPosSignUp(0, 1, "00000002", "0102030405", 3000);
		assertEquals("signup false", next());
	}

	@Test
	public void swipeWaitsThenGivesTheCardWithTheRandom() {
		pos.requestCardSwiper(0, RANDOM, "123.45", 30);
		waitFor(() -> logged("等待刷卡数据"));
		System.setProperty("vipos.card", "6222020200112233446=2812");
		String card = next();
		assertTrue(card, card.startsWith("card 1 "));
		assertTrue(card, card.contains(" 11223344 6222020200112233446"));
		pos.requestGetCardCode(0, 60);
		assertEquals("code 6222020200112233446", next());

		// the payer's cancel key on the reader
		pos.requestCardSwiper(0, RANDOM, "1.00", 30);
		System.setProperty("vipos.card", "cancel");
		assertEquals("error null", next());
	}

	@Test
	public void macIsComputedFromTheDataAndTheRandom() {
		pos.requestMacDataEnc(RANDOM, "0123456789".getBytes(), 3000);
		String first = next();
		assertTrue(first, first.matches("mac [0-9A-F]{16} 11223344"));
		pos.requestMacDataEnc(RANDOM, "0123456780".getBytes(), 3000);
		assertNotEquals(first, next());

		// a second request before the reader has answered the first is refused, and the first is answered
		pos.requestMacDataEnc(RANDOM, "0123456789".getBytes(), 3000);
		pos.requestMacDataEnc(new byte[] { 0x55 }, "0123456789".getBytes(), 3000);
		assertEquals(first, next());
	}

	@Test
	public void printEchoAndCancel() {
		pos.requestPrintData(new String[] { "RECEIPT 123.45" }, 3000);
		assertEquals("print true", next());
		JniConnectMsg.DEBUG_FLAG = true;
		pos.requestPrintData(new String[] { "收据 123.45" }, 3000);
		assertEquals("print true", next());
		JniConnectMsg.DEBUG_FLAG = false;
		byte[] receipt = "收据 123.45".getBytes(StandardCharsets.UTF_8);
		assertTrue(logged("12" + String.format("%02X", receipt.length) + HexAscByteUtil.byteArr2HexStr(receipt)));
		JniConnectMsg.getInstance(null).MSG_Echo("");
		waitFor(() -> logged("CMD_ECHO:OK") && readerFree());
		pos.requestEcho(0, 3000);
		waitFor(() -> logged("Echo:Hello, world!") && readerFree());
		pos.requestCardSwiper(0, RANDOM, "1.00", 30);
		waitFor(() -> logged("等待刷卡数据"));
		pos.requestCancelSwipeCard(0, 3000);
		waitFor(() -> logged("CMD_CANCEL_TRANS:OK"));
		assertTrue(heard.isEmpty());
	}

	@Test
	public void closeStopsTheAudioThreads() {
		pos.requestOpenDevice(JalroviaCommonStatus.COMM_MODE_AUDIO, null, JalroviaCommonStatus.TIMEOUT_SHORT);
		assertEquals("open true", next());
		assertTrue(audioRunning());
		pos.requestCloseDevice();
		waitFor(() -> !audioRunning());
		assertFalse(audioRunning());
	}

	private static boolean audioRunning() {
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				if (frame.getClassName().startsWith(JniConnectSo.class.getName() + "$")) {
					return true;
				}
			}
		}
		return false;
	}

	private static boolean logged(String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	/** The next result the caller hears, once the driver has finished the command (it tells before it frees the reader). */
	private static String next() {
		waitFor(() -> !heard.isEmpty() && readerFree());
		return heard.remove(0);
	}

	private static boolean readerFree() {
		try {
			Field busy = JniConnectMsg.class.getDeclaredField("mMsgSemophore");
			busy.setAccessible(true);
			return busy.getByte(JniConnectMsg.getInstance(null)) == 0;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void waitFor(BooleanSupplier condition) {
		for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	static class Recorder implements ICallBackPosInteface {
		public void onReceiveOpenDevice(boolean flag) { heard.add("open " + flag); }
		public void onReceivePrintOver(boolean flag) { heard.add("print " + flag); }
		public void onReceiveError(String msg, int errcode, String tradeType) { heard.add("error " + msg); }
		public void onReceiveDeviceInfo(String deviceId, String deviceType) { heard.add("info " + deviceId + " " + deviceType); }
		public void onReceiveCardCode(String posTradeCode) { heard.add("code " + posTradeCode); }
		public void onReceiveCardInfo(String cardNum, String cardProdate, String cardTrack2, String cardTrack3, String cardTrack1,
				String terminalID, String cardHolderName, String randomKey, String pinData, String macAuther, String macData) {
			heard.add("card " + cardNum + " " + cardProdate + " " + cardTrack2 + " " + cardTrack3 + " " + cardTrack1 + " "
					+ terminalID + " " + cardHolderName + " " + randomKey + " " + pinData);
		}
		public void onReceiveSignUp(boolean flag) { heard.add("signup " + flag); }
		public void onReceiveMacDataEnc(String macEnc, String ecbEnc) { heard.add("mac " + macEnc + " " + ecbEnc); }
	}
}
