/*
 * Parsed form of a scanned command: Gson fills commandType and, for actions, an MAction with a
 * code and string parameters.
 */
package com.cydetia.mobile.esn.model.command;

import java.util.Map;

/**
 * A command read from a QR code. A command of type COMMAND_TYPE_ACTION carries an action: its code
 * (e.g. "action.uc.login.by.password") and the parameters that action takes.
 */
public class MCommand {
	public static final String COMMAND_TYPE_ACTION = "action";

	private String commandType;
	/**
	 * Null when the JSON has no action; check getCommandType against COMMAND_TYPE_ACTION first.
	 */
	private MAction action;

	public String getCommandType() {
		return commandType;
	}

	public MAction getAction() {
		return action;
	}

	public static class MAction {
		private String code;
		/**
		 * Null when the reply has no params object.
		 */
		private Map<String, String> params;

		public String getCode() {
			return code;
		}

		public Map<String, String> getParams() {
			return params;
		}

	}
}
