/*
 * Success carries the card item list as one string, and failure carries a message.
 */
package com.cydetia.view.other.component.webview.util;

/**
 * 从微信卡包选择发票的结果
 */
public interface IWXInvoiceListener {

	void onSuccess(String cardItemList);

	void onCancle();

	void onFail(String message);
}
