/*
 * Shows a full-width loading dialog whose frame animation and text line are each switched on or
 * off by constructor flags. onCreate inflates the layout, sizes the parent row, and, when the
 * image is shown, starts a thread that posts message 1 to the main-thread handler every 10 ms to
 * start the animation. Callers may send INT_TEXTSHOW with a String, or INT_DISMISS, through the
 * same handler. dismiss sets the shared isStop flag that ends the thread loop and cancels client
 * requests for the context.
 */
package com.evvetia.android.app.commondialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrilor.mobileportal.util.MyLogger;
import com.loopj.android.http.AbstractHttp;
import com.evvetia.android.app.R;

public class CustomDialogView extends Dialog {
	
	private Context mContext;
	private boolean isShowPro = false;
	private boolean isShowText = false;
	private ImageView mCusProImg;
	private TextView mCusText;
	private AnimationDrawable someAnimation;
	private LinearLayout mLlayoutParent;
	private String dialogMessageStr;
	/**
	 * Set by dismiss; the animation loop checks it before each pass.
	 */
	private boolean isStop = false;
	/**
	 * Public so callers can post these what values to getMhandler().
	 */
	public static final int INT_TEXTSHOW = 2;
	public static final int INT_DISMISS = 3;
	
	//handler
	private Handler mhandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) 
		{
			super.handleMessage(msg);
			// Code 1 comes from the animation thread, and INT_TEXTSHOW needs a String in obj.
			switch(msg.what)
			{
				case 1:
					someAnimation.start();
					mCusProImg.invalidate();
					
					break;
				case INT_TEXTSHOW:
					mCusText.setText((String)msg.obj);
					break;
				// Goes through the overridden dismiss, so the animation thread also stops and
				// requests are cancelled.
				case INT_DISMISS:
					dismiss();
					break;
			}
			
		}
	};
	/**
	 * The flags and message are only stored here and take effect when onCreate calls initView.
	 */
	public CustomDialogView(Context context, boolean isShowPro, boolean isShowText,String dialogMessageStr) {
		super(context, R.style.custom_dialog);
		this.isShowPro = isShowPro;
		this.isShowText = isShowText;
		this.dialogMessageStr = dialogMessageStr;
		setCanceledOnTouchOutside(false);
		mContext = context;
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.plugin_cus_dialog);
		initView();
		
	}
	private void initView()
	{
		mLlayoutParent = (LinearLayout)findViewById(R.id.cus_dialog_llayout_parent);
		
		mCusProImg = (ImageView)findViewById(R.id.cus_pro);
		mCusText = (TextView)findViewById(R.id.cus_text);
		
		// The context is cast to Activity below, so a non-Activity context throws
		// ClassCastException.
		DisplayMetrics dm = new DisplayMetrics();   
		((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		int W= dm.widthPixels;
		int dpi = dm.densityDpi;
		// 45 dp in pixels with integer division: at 320 dpi, 45*320/160 = 90 px.
		int H = 45*dpi/160;
		
		// Leaves 20 px of total width, e.g. a 1080 px screen gives 1060 px.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(W-20, H);
		mLlayoutParent.setLayoutParams(param);
		
		
		someAnimation = (AnimationDrawable) mContext.getResources().getDrawable(R.anim.loading);
		if(isShowPro)
		{
			mCusProImg.setVisibility(View.VISIBLE);
			mCusProImg.setImageDrawable(someAnimation);
			// One thread per onCreate; it runs until isStop is true.
			Thread t = new Thread(new UpdataThread());
			t.start();
		}else {
			mCusProImg.setVisibility(View.GONE);
		}
		
		if(isShowText)
		{
			mCusText.setVisibility(View.VISIBLE);
			mCusText.setText(dialogMessageStr);
		}else {
			mCusText.setVisibility(View.GONE);
		}
		
		
		
	}
	// keeps the loading animation running until the dialog is dismissed
	private class UpdataThread implements Runnable
	{
		@Override
		public void run() 
		{
			try {
				while(!isStop)
				{
					// Views must be touched on the UI thread, so the loop only sends a message and
					// the handler starts the animation.
					Thread.sleep(10);
					mhandler.sendEmptyMessage(1);
					
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
		}
		
	}
	
	@Override
	public void dismiss() 
	{
		isStop = true;
		// Passes this context and true to the shared client's cancelRequests before closing.
		AbstractHttp.client.cancelRequests(mContext, true);
		MyLogger.aLog().i("dialog be dismissed");
		super.dismiss();
	}
	public Handler getMhandler() {
		return mhandler;
	}
	/**
	 * The thread reads this field on each pass, so a replacement handler receives later code 1
	 * messages.
	 */
	public void setMhandler(Handler mhandler) {
		this.mhandler = mhandler;
	}
	

}
