/*
 * Holds one string array; get returns the same array reference that set stored.
 */
package com.dortavia.customermanager.helper;

public class ItemHolder {
	private String[] items;

	public String[] getItems() {
		return items;
	}

	public void setItems(String[] items) {
		this.items = items;
	}

}
