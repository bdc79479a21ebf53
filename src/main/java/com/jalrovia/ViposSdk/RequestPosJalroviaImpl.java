/*
 * Turns IRequestPosInteface requests into calls on a JniConnectMsg driver, and turns the driver's
 * asynchronous replies back into ICallBackPosInteface events. Each request method prints a trace
 * line and makes one or two driver MSG_ calls; intPosType is never passed on. Replies arrive in
 * the inner JniConnectCallback, which switches on the command byte, logs, and calls callBack,
 * mostly only while bCallbackFlag is true. Some commands, such as echo and set-device-info, raise
 * no event at all.
 */
package com.jalrovia.ViposSdk;

import android.util.Log;
import android.util.SparseArray;

//===========================请求上行类实现类 Seimma实现=============================
public class RequestPosJalroviaImpl implements IRequestPosInteface {
    private final String TAG = "RequestPosJalroviaImpl";
    /**
     * Receives every outward event. It stays null until setCallBack is called, and the reply
     * handlers use it without a null check, so setCallBack must be called before the first
     * request.
     */
    private ICallBackPosInteface callBack;
    /**
     * Listener handed to the driver at construction. Its onResult and onError are the only way
     * replies come back.
     */
    private JniConnectCallback mJniCallback = null;
    private JniConnectMsg mViposDriver = null;

    /**
     * Nothing in this class sets it to false. The CMD_SET_KEYS success path ignores it.
     */
    private boolean bCallbackFlag = true;//可以用在回调函数里面,屏蔽掉回调函数的执行

    public RequestPosJalroviaImpl(){
        // The listener is built first because getInstance takes it as its argument.
        this.mJniCallback= new JniConnectCallback();
        this.mViposDriver=JniConnectMsg.getInstance(this.mJniCallback);
    }

    public void setCallBack(ICallBackPosInteface callBack) {
        this.callBack = callBack;
    }

    //打开设备
    public void requestOpenDevice(int intCommunicationMode, String strParamValue,int intTimeOut){
        System.out.println("OpenJalroviaDevice。。。");
        // The open result is not reported directly. The CMD_CHECK_STATUS reply drives
        // onReceiveOpenDevice(true or false).
        mViposDriver.MSG_openDevices();
        mViposDriver.MSG_CheckStatus();
    }
    //关闭设备的请求
    public void requestCloseDevice(){
        System.out.println("CloseJalroviaDevice。。。");
        // JniConnectCallback handles no close reply, so closing raises no event on callBack.
        mViposDriver.MSG_closeDevices();
    }
    //设备信息请求
    public void requestDeviceInfo(int intPosType,int intTimeOut){
        System.out.println("请求psam卡号...");
        // The reply, CMD_GET_DEVICE_INFO, becomes onReceiveDeviceInfo(safe module, terminal) and
        // the product serial is only logged. A failure is also only logged.
        mViposDriver.MSG_GetDeviceInfo(true,true,false);
    }
    //POS签到信息请求
    public void requestPosSignUp(int intPosType,int intKeyIndex,String strChipCode,String strEncData,int intTimeOut){
        System.out.println("Pos签到");
        // strEncData is hex text, and its bytes become the encrypted key block. strChipCode and
        // intTimeOut are not used.
        byte []bHexEncKeys=HexAscByteUtil.hexStr2ByteArr(strEncData);
        // intKeyIndex is narrowed to a byte, so 200 wraps to -56. The main-key slot is null here,
        // the reverse of requestLoadMainKey. Both calls answer through CMD_SET_KEYS and
        // onReceiveSignUp, so the event alone does not say which load it was.
        mViposDriver.MSG_LoadKeys((byte)intKeyIndex,null,bHexEncKeys);
    }
    //刷卡信息获取
    //strRand:刷卡随机数
    // cTradeCash 刷卡交易金额
    public void requestCardSwiper(int intPosType, byte[] strRand,String cTradeCash,int intTimeOut){
        System.out.println("刷卡...");
        // Success comes back as CMD_GET_TRANS_DATA carrying a random value and routes to
        // onReceiveCardInfo. A failure of either CMD_START_SWIPE_TRANS or CMD_GET_TRANS_DATA goes
        // to onReceiveError.
        mViposDriver.MSG_StartSwipeCard(cTradeCash,strRand,intTimeOut);
    }
    //请求刷卡中获取卡号
    public void requestGetCardCode(int intPosType,int intTimeOut){
        System.out.println("刷卡...");
        // This is also answered by CMD_GET_TRANS_DATA. A reply without a random value is what
        // sends it to onReceiveCardCode instead of onReceiveCardInfo.
        mViposDriver.MSG_GetAccount(intTimeOut);
    }
    //data Enc,mac
    public void requestMacDataEnc(byte[] strRand,byte []bMacData, int intTimeOut){
        System.out.println("MAC摘要...");
        // The reply is CMD_ENCRYPT_MAC_DATA with the MAC and random. A failure only logs and
        // callBack hears nothing.
        mViposDriver.MSG_GetMacData(strRand,bMacData);
    }
    //打印数据
    public void requestPrintData(String []strPrintContent, int intTimeOut){
        System.out.println("打印数据...");
        // The outcome arrives as CMD_PRINT_DATA and maps to onReceivePrintOver(true) or
        // onReceivePrintOver(false). intTimeOut is not passed on.
        mViposDriver.MSG_PrintData(strPrintContent);
    }
    //设置该pos大多数设备信息，终端号以及做签到后需要上送的信息
    //输入的时候均用16进制方式输入
    public void requestSetDeviceInfo(int intPosType,int intTimeOut){
        System.out.println("配置设备...");
        // Terminal, chip code and product are fixed literals, and both arguments are ignored. The
        // CMD_SET_DEVICE_INFO reply is only logged, so callBack gets no event.
        String strChipCode="00000002";
        String strTerminal="00000001";
        String strProduct="abcdefg";
        mViposDriver.MSG_SetDeviceInfo(strTerminal,strChipCode,strProduct);
    }
    //回显功能
    public void requestEcho(int intPosType, int intTimeOut) {
        System.out.println("回显...");
        String stEchoData = "Hello, world!";
        // The CMD_ECHO reply, echoed text included, is only logged and never reaches callBack.
        mViposDriver.MSG_Echo(stEchoData);
    }
    //用户一键取消时需要调用
    public void requestCancelSwipeCard(int intPosType, int intTimeOut) {
        System.out.println("取消刷卡...");
        // A CMD_CANCEL_TRANS reply, whether success or error, is only logged, so a cancel has no
        // event of its own on callBack.
        mViposDriver.MSG_StopSwipeCard();
    }
    //下载主密钥
    public void requestLoadMainKey(int intPosType, int intTimeOut) {
        System.out.println("下载主密钥...");
        byte intKeyIndex = 0;
        // The main key is the deployment's, from the vipos.mainkey setting (hex); without it the
        // reader refuses the empty key and onReceiveSignUp hears false.
        String stKey = System.getProperty("vipos.mainkey", "");
        byte[] bKey = HexAscByteUtil.hexStr2ByteArr(stKey);
        mViposDriver.MSG_LoadKeys(intKeyIndex, bKey, null);
    }

    //======================================以下是内部事件================================================================
    //外设驱动返回结果回调
    class JniConnectCallback implements JniConnectInterface{
        @Override
        public void onResult(byte cmdType, SparseArray<String> mapData) {
            switch (cmdType) {
                case JniConnectMsg.CMD_CHECK_STATUS:
                    Log.i(TAG,"CMD_CHECK_STATUS:OK");
                    if(bCallbackFlag) {
                        callBack.onReceiveOpenDevice(true);
                    }
                    break;
                case JniConnectMsg.CMD_SET_DEVICE_INFO:
                    Log.i(TAG,"CMD_SET_DEVICE_INFO:OK");
                    break;
                case JniConnectMsg.CMD_GET_DEVICE_INFO:
                    Log.i(TAG,"CMD_GET_DEVICE_INFO:OK");
                    // SparseArray.get returns null for a missing key, so any of these fields may
                    // be null when the reply leaves it out.
                    String sTerminal = mapData.get(JniConnectInterface.MAP_INDEX_TERMINAL);
                    Log.i(TAG,"Terminal:" + sTerminal);
                    String sSafeModule = mapData.get(JniConnectInterface.MAP_INDEX_SAFEMODULE);
                    Log.i(TAG,"SafeModule:" + sSafeModule);
                    String sProduct = mapData.get(JniConnectInterface.MAP_INDEX_PRODUCT_SERIAL);
                    Log.i(TAG,"Procuct:" + sProduct);
                    if(bCallbackFlag) {
                        // The safe module is passed before the terminal, and the product serial
                        // read above is not forwarded.
                        callBack.onReceiveDeviceInfo(sSafeModule,sTerminal);
                    }
                    break;
                case JniConnectMsg.CMD_SET_KEYS:
                    Log.i(TAG,"CMD_SET_KEYS:OK");
                    // Unlike the other success paths, this call is not gated by bCallbackFlag.
                    callBack.onReceiveSignUp(true);
                    break;
                case JniConnectMsg.CMD_GET_TRANS_DATA:
                    Log.i(TAG,"CMD_GET_TRANS_DATA:OK");
                    // 卡号、PIN和明文磁道数据不写入日志
                    String sAccount = mapData.get(JniConnectInterface.MAP_INDEX_ACCOUNT);
                    String sPIN = mapData.get(JniConnectInterface.MAP_INDEX_PINDATA);
                    String sTrack2Enc = mapData.get(JniConnectInterface.MAP_INDEX_ENC_TRACK2);
                    Log.i(TAG,"Track2Enc:" + sTrack2Enc);
                    String sTrack3Enc = mapData.get(JniConnectInterface.MAP_INDEX_ENC_TRACK3);
                    Log.i(TAG,"Track3Enc:" + sTrack3Enc);
                    String sRand = mapData.get(JniConnectInterface.MAP_INDEX_RANDOM);
                    Log.i(TAG,"Rand:" + sRand);
                    String sTerminal2 = mapData.get(JniConnectInterface.MAP_INDEX_TERMINAL);
                    Log.i(TAG,"Terminal:" + sTerminal2);
                    String sSafeModule2 = mapData.get(JniConnectInterface.MAP_INDEX_SAFEMODULE);
                    Log.i(TAG,"SafeModule:" + sSafeModule2);
                    // The random value tells the two requests apart. A reply carrying one yields
                    // onReceiveCardInfo; an account-only reply without it yields
                    // onReceiveCardCode(account).
                    if (sRand != null){
                        if(bCallbackFlag) {
                            // The first argument is the fixed text "1", and the fourth, tenth and
                            // eleventh are null. The PIN and account are passed on without being
                            // logged.
                            callBack.onReceiveCardInfo("1", sSafeModule2, sTerminal2, null, sTrack2Enc, sTrack3Enc, sPIN, sRand, sAccount, null, null);
                        }
                    }else{
                        if(bCallbackFlag){
                            callBack.onReceiveCardCode(sAccount);
                        }
                    }
                    break;
                case JniConnectMsg.CMD_CANCEL_TRANS:
                    Log.i(TAG,"CMD_CANCEL_TRANS:OK");
                    break;
                case JniConnectMsg.CMD_ECHO:
                    Log.i(TAG,"CMD_ECHO:OK");
                    String echo = mapData.get(JniConnectInterface.MAP_INDEX_ECHO);
                    Log.i(TAG,"Echo:" + echo);
                    break;
                case JniConnectMsg.CMD_ENCRYPT_MAC_DATA:
                    Log.i(TAG,"CMD_ENCRYPT_MAC_DATA:OK");
                    String sRandom = mapData.get(JniConnectInterface.MAP_INDEX_RANDOM);
                    Log.i(TAG,"Rand:" + sRandom);
                    String sMac = mapData.get(JniConnectInterface.MAP_INDEX_MAC_AUTHEN);
                    Log.i(TAG,"MAC:" + sMac);
                    if(bCallbackFlag) {
                        callBack.onReceiveMacDataEnc(sMac,sRandom);
                    }
                    break;
                case JniConnectMsg.CMD_PRINT_DATA:
                    Log.i(TAG,"CMD_PRINT_DATA:OK");
                    if(bCallbackFlag) {
                        callBack.onReceivePrintOver(true);
                    }
                    break;
            }
        }

        @Override
        public void onError(byte cmdType, byte errCode, String errMsg) {
            // Only ERR_CODE_OTHER gets its message logged; other codes drop errMsg.
            switch(errCode) {
                case JniConnectInterface.ERR_CODE_OTHER:
                    Log.i(TAG,"ERR_CODE_OTHER:" + errMsg);
                    break;
                default:
                    break;
            }
            // CHECK_STATUS, SET_KEYS, PRINT_DATA and swipe or account-read failures reach callBack.
            // For the rest the caller never gets a reply.
            switch (cmdType) {
                case JniConnectMsg.CMD_CHECK_STATUS:
                    Log.i(TAG,"CMD_CHECK_STATUS:ERROR");
                    if(bCallbackFlag) {
                        callBack.onReceiveOpenDevice(false);
                    }
                    break;
                case JniConnectMsg.CMD_SET_DEVICE_INFO:
                    Log.i(TAG,"CMD_SET_DEVICE_INFO:ERROR");
                    break;
                case JniConnectMsg.CMD_GET_DEVICE_INFO:
                    Log.i(TAG,"CMD_GET_DEVICE_INFO:ERROR");
                    break;
                case JniConnectMsg.CMD_SET_KEYS:
                    Log.i(TAG,"CMD_SET_KEYS:ERROR");
                    if (bCallbackFlag){
                        callBack.onReceiveSignUp(false);
                    }
                    break;
                case JniConnectMsg.CMD_START_SWIPE_TRANS:
                // This falls through, so a failure to start the swipe and a failure reading its
                // data are logged and reported the same way under the label CMD_GET_TRANS_DATA.
                // onReceiveError cannot tell the two steps apart.
                case JniConnectMsg.CMD_GET_TRANS_DATA:
                    Log.i(TAG,"CMD_GET_TRANS_DATA:ERROR");
                    if (bCallbackFlag){
                        callBack.onReceiveError(errMsg, errCode, "CMD_GET_TRANS_DATA");
                    }
                    break;
                case JniConnectMsg.CMD_CANCEL_TRANS:
                    Log.i(TAG,"CMD_CANCEL_TRANS:ERROR");
                    break;
                case JniConnectMsg.CMD_ECHO:
                    Log.i(TAG,"CMD_ECHO:ERROR");
                    break;
                case JniConnectMsg.CMD_ENCRYPT_MAC_DATA:
                    Log.i(TAG,"CMD_ENCRYPT_MAC_DATA:ERROR");
                    break;
                case JniConnectMsg.CMD_PRINT_DATA:
                    Log.i(TAG,"CMD_PRINT_DATA:ERROR");
                    if(bCallbackFlag) {
                        callBack.onReceivePrintOver(false);
                    }
                    break;
            }
        }
    }
}
