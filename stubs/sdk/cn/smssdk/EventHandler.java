// Stand-in for the SMS verification SDK (SMSSDK): the handler that SMSSDK reports to.
package cn.smssdk;

public abstract class EventHandler {
	/**
	 * event: 2 获取验证码, 3 提交验证码; result: -1 完成, 0 出错 (data 为 Throwable)
	 */
	public abstract void afterEvent(int event, int result, Object data);
}
