/*
 * Extends MenuModel with one int IsDefault value, which reads as zero until it is set.
 */
package com.miremex.library.model;

public class PushTagModel extends MenuModel{
	private int IsDefault;

	public int getIsDefault() {
		return IsDefault;
	}

	public void setIsDefault(int isDefault) {
		IsDefault = isDefault;
	}
}
