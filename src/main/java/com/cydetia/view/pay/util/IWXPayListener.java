/*
 * Callbacks for the three outcomes of a WeChat payment; only failure carries a message.
 */
package com.cydetia.view.pay.util;

/**
 * 微信支付结果
 */
public interface IWXPayListener {

	void onSuccess();

	void onCancle();

	void onFail(String errStr);
}
