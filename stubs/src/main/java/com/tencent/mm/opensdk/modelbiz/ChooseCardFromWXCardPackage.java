// Stand-in for the WeChat open SDK's com.tencent.mm.opensdk.modelbiz.ChooseCardFromWXCardPackage (picking cards/invoices from the WeChat card package).
package com.tencent.mm.opensdk.modelbiz;

import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class ChooseCardFromWXCardPackage {

	public static class Resp extends BaseResp {

		/** The chosen cards as the JSON list WeChat returns. */
		public String cardItemList;

		public Resp() {
			super(ConstantsAPI.COMMAND_CHOOSE_CARD_FROM_EX_CARD_PACKAGE);
		}

		@Override
		public void toBundle(Bundle bundle) {
			super.toBundle(bundle);
			bundle.putString("_wxapi_choose_card_from_wx_card_list", cardItemList);
		}

		@Override
		public void fromBundle(Bundle bundle) {
			super.fromBundle(bundle);
			cardItemList = bundle.getString("_wxapi_choose_card_from_wx_card_list");
		}
	}
}
