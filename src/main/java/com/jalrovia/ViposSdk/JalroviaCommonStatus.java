/*
 * Shared integer constants for the POS SDK: request-type codes numbered 1 to 8, two
 * communication-mode codes, and three timeout values ordered from shortest to longest.
 */
package com.jalrovia.ViposSdk;

public class JalroviaCommonStatus {
    //请求类型
    public static final int TRADE_REQUEST_OPENDEVICE=1;
    public static final int TRADE_REQUEST_CLOSEDEVICE=2;
    public static final int TRADE_REQUEST_DEVICEINFO=3;
    public static final int TRADE_REQUEST_SIGNUP=4;
    public static final int TRADE_REQUEST_CARDCODE=5; //获取卡号
    public static final int TRADE_REQUEST_CARDSWIPE=6; //获取卡信息
    public static final int TRADE_REQUEST_MACCOMP=7;
    public static final int TRADE_REQUEST_PRINT=8;

    public static final int COMM_MODE_AUDIO=0;
    public static final int COMM_MODE_BLUETOOTH=1;

    /**
     * These are plain numbers with no unit stated, and no method in this document reads them.
     */
    public static final int TIMEOUT_SHORT =3000;
    public static final int TIMEOUT_MIDDLE =5000;
    public static final int TIMEOUT_LONG =20000;
}
