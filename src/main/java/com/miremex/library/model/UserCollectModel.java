/*
 * Holds one collected item, with an int InfoID, text fields for the title, image, collect time and
 * price, a timeout flag, and Eng-prefixed title and price strings beside the plain ones. The
 * accessors store and return values without conversion.
 */
package com.miremex.library.model;

public class UserCollectModel {
	/**
	 * An int, so an unset record reads as 0 rather than null.
	 */
	private int InfoID;
	private String InfoTitle;
	private String InfoImage;
	private String CollectTime;
	private String CommodityPrice;
	/**
	 * Starts false. The accessor pair is isIstimeout and setIstimeout, which gives the bean
	 * property name istimeout.
	 */
	private boolean istimeout = false;
	
	private String EngInfoTitle;
	private String EngPrice;
	
	public String getEngInfoTitle() {
		return EngInfoTitle;
	}

	public void setEngInfoTitle(String engInfoTitle) {
		EngInfoTitle = engInfoTitle;
	}

	public String getEngPrice() {
		return EngPrice;
	}

	public void setEngPrice(String engPrice) {
		EngPrice = engPrice;
	}

	public boolean isIstimeout() {
		return istimeout;
	}

	public void setIstimeout(boolean istimeout) {
		this.istimeout = istimeout;
	}

	public int getInfoID() {
		return InfoID;
	}

	public void setInfoID(int infoID) {
		InfoID = infoID;
	}

	public String getInfoTitle() {
		return InfoTitle;
	}

	public void setInfoTitle(String infoTitle) {
		InfoTitle = infoTitle;
	}

	public String getInfoImage() {
		return InfoImage;
	}

	public void setInfoImage(String infoImage) {
		InfoImage = infoImage;
	}

	public String getCollectTime() {
		return CollectTime;
	}

	public void setCollectTime(String collectTime) {
		CollectTime = collectTime;
	}

	public String getCommodityPrice() {
		return CommodityPrice;
	}

	public void setCommodityPrice(String commodityPrice) {
		CommodityPrice = commodityPrice;
	}

}
