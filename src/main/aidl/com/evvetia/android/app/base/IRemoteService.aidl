package com.evvetia.android.app.base;

import com.evvetia.android.app.base.IRemoteServiceCallback;

/** What a merchant's app calls on the bound MyIntentService. */
interface IRemoteService {
    /** Hands the plug-in an order (JSON with TradeSn, TranType, MercNo, TermNo) and the callback. */
    void startPay(String order, IRemoteServiceCallback callback);
}
