package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the UnionPay payment control's screen. It is a billing service that cannot be
 * had here, so it takes no money and answers "fail" (unpaid) for every transaction number.
 */
public class PayActivity extends Activity {
	/** What the control answers; only code among the tests changes it. */
	static String payResult = "fail";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_OK, new Intent().putExtra("pay_result", payResult));
		finish();
	}
}
