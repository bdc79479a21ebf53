/*
 * Shows a payment-success screen whose message depends on an integer taken from the launching
 * intent's extras, then ends the payment flow when the user taps the confirm button or presses
 * Back. Both paths call exitSys, which reports success through a static remote callback held by
 * MyIntentService and then asks the activity manager to exit the app. The activity registers
 * itself with that manager when it is created.
 */
package com.evvetia.android.app.success;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selrilor.mobileportal.activity.manage.ActMgrs;
import com.selrilor.mobileportal.util.IActionListener;
import com.evvetia.android.app.R;
import com.evvetia.android.app.base.BaseAct;
import com.evvetia.android.app.base.MyIntentService;

/**
 * 支付成功的页面
 * 
 * <br>********************************************
 * <br>@Description 控制SucessedAct页面的行为、获取数据等主要功能的实现
 */
public class SuccessedAct extends BaseAct implements IActionListener {
	
	private TextView mTx;
	private int id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.successed);
		ActMgrs.getActManager().pushActivity(this);
		Bundle bl = getIntent().getExtras();
		id = bl.getInt("successed_FLAG");
		
		Button btn = (Button)findViewById(R.id.comfire);
		btn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				exitSys();
			}
			
		});
		initView(id);
	}
	
	private void initView(int id){
		mTx = (TextView)findViewById(R.id.successed_tx_info);
		// Values 1 and 2 get their own texts and 3 to 5 share one; any other value leaves the
		// layout's text unchanged.
		switch(id){
		case 1:
			mTx.setText("银盛钱包支付成功");
			break;
        case 2:
        	mTx.setText("银联手机支付成功");
			break;
        case 3:
        	mTx.setText("刷卡支付成功");
			break;
        case 4:
        	mTx.setText("刷卡支付成功");
			break;
        case 5:
        	mTx.setText("刷卡支付成功");
			break;
		}
	}

	@Override
	public void callback(int flag, Object obj) {
		
	}

	@Override
	public void callBack(Object obj) {
		
	}

	private void exitSys(){
		try{
            MyIntentService.mIRemoteServiceCallback.payEnd(true, "success");
		}catch(RemoteException e){
			e.printStackTrace();
		}finally{
	        ActMgrs.getActManager().AppExit(this);
		}
	}
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
        switch (event.getKeyCode()) {
	        // Back is consumed by returning true, so the default finish does not run and the app
	        // exits through exitSys instead.
	        case KeyEvent.KEYCODE_BACK:
	        	exitSys();
	        	ret=true;
	        	break;
	        default:
	        	ret=super.onKeyDown(keyCode, event);
        }
        return ret;
    }

}
