/*
 * Groups a request code with several URL strings and an infoID for one redirect target. The field
 * initialisers make a no-argument instance start with code 0 and empty strings rather than null.
 * The six-argument constructor overwrites all six fields, so any null passed there is stored as
 * given.
 */
package com.miremex.library.model;

public class RedirectUtlModel {
	private int requestCode = 0;
	private String CatUrl = "";
	private String MallUrl = "";
	private String BrightUrl = "";
	private String TagUrl = "";
	private String infoID = "";
	
	public RedirectUtlModel(){}
	/**
	 * Assigns every argument directly, with no null-to-empty conversion.
	 */
	public RedirectUtlModel(int requestCode,String catUrl,String mallUrl,String brightUrl,String tagUrl,String infoID){
		this.requestCode = requestCode;
		this.CatUrl = catUrl;
		this.MallUrl = mallUrl;
		this.BrightUrl = brightUrl;
		this.TagUrl = tagUrl;
		this.infoID = infoID;
	}
	public int getRequestCode() {
		return requestCode;
	}
	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}
	public String getCatUrl() {
		return CatUrl;
	}
	public void setCatUrl(String catUrl) {
		CatUrl = catUrl;
	}
	public String getMallUrl() {
		return MallUrl;
	}
	public void setMallUrl(String mallUrl) {
		MallUrl = mallUrl;
	}
	public String getBrightUrl() {
		return BrightUrl;
	}
	public void setBrightUrl(String brightUrl) {
		BrightUrl = brightUrl;
	}
	public String getTagUrl() {
		return TagUrl;
	}
	public void setTagUrl(String tagUrl) {
		TagUrl = tagUrl;
	}
	public String getInfoID() {
		return infoID;
	}
	public void setInfoID(String infoID) {
		this.infoID = infoID;
	}

	
}
