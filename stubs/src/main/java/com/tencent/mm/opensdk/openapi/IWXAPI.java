// Stand-in for the WeChat open SDK's com.tencent.mm.opensdk.openapi.IWXAPI (the app's link to the WeChat app).
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

	boolean isWXAppInstalled();

	boolean registerApp(String appId);

	boolean sendReq(BaseReq req);

	/** Hands the response carried by a WeChat callback intent to the handler; false if the intent carries none. */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
