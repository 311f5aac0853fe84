// Stand-in for the payment services (Alipay, UnionPay, WeChat Pay): no payment service can be reached, so no money
// moves. A pay screen hands pay() the channel that PaybottomActivity returned ("zfb", "yl" or "wx"), its trade number
// and the amount, and gets back whether the service reports the payment made. It answers unpaid, unless a test has
// called setPaid(true); nothing in the app or the start calls setPaid.
package com.caldetro.stub.pay;

public class PayService {
	private static boolean paid = false;

	/** For tests only: whether the services report the payments that follow as made. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static boolean pay(String payType, String tradeNo, String amount) {
		return paid;
	}
}
