/*
 * Base activity that adds each created screen to the shared ActMgrs stack and pops it from that
 * stack when Back is pressed. It also holds a request map and body that subclasses fill before
 * sending a request.
 */
package com.evvetia.android.app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import com.selrilor.mobileportal.activity.manage.ActMgrs;
import com.selrilor.mobileportal.http.pub.json.parse.BodyInfo;

import java.util.HashMap;

public class BaseAct extends Activity{

    public Context mContext;
    public HashMap<String, String> reqParam;
    public BodyInfo body;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActMgrs.getActManager().pushActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        boolean result = false;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // Back is consumed here (true is returned and super is not called), so the
                // platform's own back handling is not reached from this method.
                ActMgrs.getActManager().popActivity();
                result = true;
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    public void reqHttp(){
        // Fresh objects each call, so no value from an earlier request is resent.
        reqParam = new HashMap<String, String>();
        body = new BodyInfo();
    }

}
