/*
 * Holds one promotion record as six plain string fields with matching getters and setters. No
 * setter checks, trims or converts its value, so the start and end times stay as text and null is
 * stored as given.
 */
package com.miremex.library.model;

public class PromotionModel {
	private String StartTime;
	private String EndTime;
	private String ProName;
	private String ProWebsite;
	private String ProImage;
	private String MallName;
	public String getStartTime() {
		return StartTime;
	}
	public void setStartTime(String startTime) {
		StartTime = startTime;
	}
	/**
	 * Nothing here compares EndTime with StartTime, so an end before the start is stored without
	 * complaint.
	 */
	public String getEndTime() {
		return EndTime;
	}
	public void setEndTime(String endTime) {
		EndTime = endTime;
	}
	public String getProName() {
		return ProName;
	}
	public void setProName(String proName) {
		ProName = proName;
	}
	public String getProWebsite() {
		return ProWebsite;
	}
	public void setProWebsite(String proWebsite) {
		ProWebsite = proWebsite;
	}
	public String getProImage() {
		return ProImage;
	}
	public void setProImage(String proImage) {
		ProImage = proImage;
	}
	public String getMallName() {
		return MallName;
	}
	public void setMallName(String mallName) {
		MallName = mallName;
	}
}
