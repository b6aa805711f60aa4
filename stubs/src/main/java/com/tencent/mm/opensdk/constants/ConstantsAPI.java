// Stand-in for the WeChat open SDK's com.tencent.mm.opensdk.constants.ConstantsAPI (command types of requests and responses).
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {

	public static final int COMMAND_SENDAUTH = 1;
	public static final int COMMAND_SENDMESSAGE_TO_WX = 2;
	public static final int COMMAND_PAY_BY_WX = 5;
	public static final int COMMAND_CHOOSE_CARD_FROM_EX_CARD_PACKAGE = 16;

	/** Extra holding the command type of a response carried by an intent. */
	public static final String COMMAND_TYPE = "_wxapi_command_type";

	private ConstantsAPI() {
	}
}
