/*
 * Callback interface through which a WeChat authorization reports its outcome to the caller.
 */
package com.cydetia.view.other.libs.wxlogin.listener;

/**
 * 微信授权结果：授权成功时收到授权码，取消或拒绝时收到 onCancel
 */
public interface IWXBindListener {

	void onBinded(String code);

	void onCancel();
}
