package com.cydetia.view.login.service;

import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.esn.model.common.MReturnData;
import com.cydetia.mobile.esn.model.personInfo.MPersonCard;

import java.util.Map;

/**
 * In LoginServiceImpl every method here runs off the caller's thread and reports only through the
 * handler.
 */
public interface LoginService {

	/**
	 * 登录方法
	 * @param pID
	 * @param password
	 * @param communityID	客户端配置的默认企业ID
	 * @param tenantID	用户选择的企业ID
	 */
	public void login(String pID, String password, final String communityID, final String tenantID, DataCallbackHandler<Void, Void, MPersonCard> handler);
	
	public void logout(DataCallbackHandler<Void, Void, Boolean> handler);

	/**
	 * 手机注册第一步是发送验证请求
	 */
	public void sendVcode(String phone, DataCallbackHandler<Void, Void, MReturnData<Boolean>> handler);

	/**
	 * 手机注册第二步是注册按钮
	 * @param vcode	验证码
	 * @param phone 手机号
	 */
	public void regByVcode(String vcode, String phone, DataCallbackHandler<Void, Void, MReturnData<String>> handler);

	/**
	 * 检测是否需要更新密码
	 * @handler 返回TRUE或者FALSE，FALSE：返回的错误信息
	 */
	public void isUpdatePassword(String pID, String tenantID, DataCallbackHandler<Void, Void, Map> handler);
}
