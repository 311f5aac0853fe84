// Stand-in for the SMS verification SDK (SMSSDK): no SMS is sent. getVerificationCode makes a
// random 4-digit code for the phone, keeps it in lastCode (package-visible, for a test helper in
// this package) and writes it to the log; submitVerificationCode checks the code given against it.
// Both report to the registered EventHandler: result -1 for done, 0 with a Throwable for an error.
package cn.smssdk;

import android.content.Context;
import android.util.Log;

import java.util.Random;

public class SMSSDK {
	private static final int EVENT_GET_VERIFICATION_CODE = 2;
	private static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
	private static final int RESULT_COMPLETE = -1;
	private static final int RESULT_ERROR = 0;

	private static EventHandler handler;
	static String lastPhone;
	static String lastCode;

	public static void initSDK(Context context, String appkey, String appSecrect) {
	}

	public static void registerEventHandler(EventHandler eventHandler) {
		handler = eventHandler;
	}

	public static void unregisterEventHandler(EventHandler eventHandler) {
		if (handler == eventHandler) {
			handler = null;
		}
	}

	public static void getVerificationCode(String country, String phone) {
		lastPhone = phone;
		lastCode = String.valueOf(1000 + new Random().nextInt(9000));
		Log.i("SMSSDK", "验证码 " + lastCode + " 发送到 " + phone);
		handler.afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
	}

	public static void submitVerificationCode(String country, String phone, String code) {
		if (lastCode != null && phone.equals(lastPhone) && code.equals(lastCode)) {
			handler.afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, null);
		} else {
			handler.afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR,
					new Throwable("验证码错误"));
		}
	}
}
