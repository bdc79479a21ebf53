package com.itron.protol.android;

import android.content.Context;

import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.PlainReader;

/**
 * Stand-in for the Itron big-POS and two-in-one SDK: a plain POS held in memory. Its commands
 * block like the vendor's; a run or a test inserts a card (with the PIN typed on the POS) by
 * insertCard (a null PIN: none typed, no PIN block), or makes the next command fail with a result code by failNext.
 */
public class CommandController {
	public static final String PSAM_NO = "3100000000000016";
	public static final String TERMINAL = "5300000000000017";
	private static final LinkedBlockingQueue<String[]> cards = new LinkedBlockingQueue<String[]>();
	private static volatile byte failCode;
	private final CommandStateChangedListener listener;

	public CommandController(Context context, CommandStateChangedListener listener) {
		this.listener = listener;
	}

	public static void insertCard(String cardNo, String expiry, String track2, String track3, String pin) {
		cards.add(new String[] { cardNo, expiry, track2, track3, pin });
	}

	public static void failNext(int resultCode) {
		failCode = (byte) resultCode;
	}

	public void Init(String param) {
		cards.clear();
		listener.OnDevicePresent();
	}

	public CommandStateChangedListener getlistener() {
		return listener;
	}

	public CommandReturn Get_PsamNo() {
		CommandReturn ret = result();
		ret.Return_PSAMNo = bytes(PSAM_NO);
		return ret;
	}

	/** Reads a card within timeout seconds: its number, PIN block and tracks, encrypted under the random. */
	public CommandReturn Get_ExtCtrlConOperator(int mode, int keyIndex, int macKeyIndex, int dataKeyIndex,
			byte timeout, byte[] random, byte[] cash, byte[] appendData, int checkType) {
		CommandReturn ret = result();
		if (ret.Return_Result != 0) {
			return ret;
		}
		listener.OnWaitingOper();
		String[] card;
		try {
			card = cards.poll(timeout, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			card = null;
		}
		if (card == null) {
			ret.Return_Result = 1;
			return ret;
		}
		String seed = PSAM_NO + PlainReader.hex(random);
		String number = card[0].length() % 2 == 0 ? card[0] : card[0] + "F";
		ret.Return_CardNo = bytes(number);
		ret.Return_Cash = cash;
		ret.Return_Cmd = new byte[] { 0x02, 0x01 };
		ret.Return_PSAMNo = bytes(PSAM_NO);
		byte[] pin = PlainReader.encrypt(seed, card[0] + card[1] + card[4]);
		ret.Return_PSAMPIN = card[4] == null ? null : Arrays.copyOf(pin, pin.length + 4);
		String track2 = String.format("%-32.32s", card[2]).replace(' ', 'F');
		ret.Return_PSAMTrack = PlainReader.encrypt(seed, track2 + card[3]);
		ret.Return_TerSerialNo = bytes(TERMINAL);
		return ret;
	}

	/** The digest encrypted under the random: eight bytes. */
	public CommandReturn Get_DataEnc(int mode, int keyIndex, byte[] random, byte[] data) {
		CommandReturn ret = result();
		if (ret.Return_Result == 0) {
			ret.Return_DataEnc = Arrays.copyOf(PlainReader.encrypt(PSAM_NO + PlainReader.hex(random), PlainReader.hex(data)), 8);
		}
		return ret;
	}

	public CommandReturn Set_PtrData(int copies, String[] lines, int timeout) {
		listener.OnPrinting();
		return result();
	}

	public void ReleaseDevice() {
		listener.OnDeviceUnPresent();
	}

	private static CommandReturn result() {
		CommandReturn ret = new CommandReturn();
		ret.Return_Result = failCode;
		failCode = 0;
		return ret;
	}

	private static byte[] bytes(String hex) {
		byte[] out = new byte[hex.length() / 2];
		for (int i = 0; i < out.length; i++) {
			out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return out;
	}
}
