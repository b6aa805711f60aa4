/*
 * Wraps the MPersonBasic that ContactProvider.findCommon returns; basic starts null.
 */
package com.cydetia.mobile.esn.model.personInfo;

public class MPersonCommon {
	private MPersonBasic basic;

	public MPersonBasic getBasic() {
		return basic;
	}
}
