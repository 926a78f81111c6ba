package com.miremex.jomashopen.timepickerview;

/**
 * The items a WheelView shows, taken from an array of labels.
 */
public class ArrayWheelAdapter {

	private final String[] items;

	public ArrayWheelAdapter(String[] items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	public String getItem(int index) {
		return items[index];
	}
}
