package com.cydetia.view.other.component.qrcode.listener;

import com.cydetia.mobile.esn.model.command.MCommand;

/**
 * 扫码结果的处理者
 */
public interface IProcessScanListener {

	/**
	 * @return true 表示接受该指令
	 */
	boolean processScanResult(MCommand command);
}
