// Stand-in for the WeChat open SDK's com.tencent.mm.opensdk.modelbase.BaseResp (a result the WeChat app returns in an intent).
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;

/**
 * A response of one command type. A plain BaseResp is the result of a message (share) request;
 * the subclasses carry the extra fields of their command.
 */
public class BaseResp {

	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_COMM = -1;
		int ERR_USER_CANCEL = -2;
		int ERR_AUTH_DENIED = -4;
	}

	public int errCode;
	public String errStr;
	private final int type;

	/**
	 * The WeChat SDK's BaseResp is abstract and each subclass overrides getType(); here the type
	 * is passed in.
	 */
	public BaseResp(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	/** Writes this response into the extras of a callback intent. */
	public void toBundle(Bundle bundle) {
		bundle.putInt(ConstantsAPI.COMMAND_TYPE, type);
		bundle.putInt("_wxapi_baseresp_errcode", errCode);
		bundle.putString("_wxapi_baseresp_errstr", errStr);
	}

	/** Reads this response back from the extras written by {@link #toBundle}; a missing code reads as a failure. */
	public void fromBundle(Bundle bundle) {
		errCode = bundle.getInt("_wxapi_baseresp_errcode", ErrCode.ERR_COMM);
		errStr = bundle.getString("_wxapi_baseresp_errstr");
	}
}
