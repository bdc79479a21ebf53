package com.unionpay.uppay;

/**
 * Test-only: sets what the UnionPay control stand-in answers (it answers "fail" unless told).
 */
public class UnionPayControl {
	public static void answer(String payResult) {
		PayActivity.payResult = payResult;
	}
}
