/*
 * Plain mutable holder for one item's title, count, url, image url and description, with no
 * validation; unset strings stay null and count stays 0.
 */
package com.miremex.library;

public class InfoItem {

	private String title;
	private int count;
	private String url;
	private String imageUrl;
	private String description;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
