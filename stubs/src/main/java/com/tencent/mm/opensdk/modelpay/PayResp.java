// Stand-in for the WeChat open SDK's com.tencent.mm.opensdk.modelpay.PayResp (result of a WeChat Pay request; nothing here marks a payment done).
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

	/**
	 * Unlike the SDK's PayResp, prepayId and extData are not carried.
	 */
	public PayResp() {
		super(ConstantsAPI.COMMAND_PAY_BY_WX);
	}
}
