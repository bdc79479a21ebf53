package com.evvetia.android.app.base;

/** The merchant's app hears the payment's end here: "success", "fail" or "cancel". */
oneway interface IRemoteServiceCallback {
    void payEnd(boolean isEnd, String result);
}
