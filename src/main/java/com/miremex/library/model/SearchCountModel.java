/*
 * Holds three counts as strings with plain accessors. Nothing parses them, so a caller that needs
 * numbers must convert them, and an unset count reads as null rather than zero.
 */
package com.miremex.library.model;

public class SearchCountModel {
	private String RecommendCount;
	private String DiscoveryCount;
	private String HaitaoCount;
	public String getRecommendCount() {
		return RecommendCount;
	}
	public void setRecommendCount(String recommendCount) {
		RecommendCount = recommendCount;
	}
	public String getDiscoveryCount() {
		return DiscoveryCount;
	}
	public void setDiscoveryCount(String discoveryCount) {
		DiscoveryCount = discoveryCount;
	}
	public String getHaitaoCount() {
		return HaitaoCount;
	}
	public void setHaitaoCount(String haitaoCount) {
		HaitaoCount = haitaoCount;
	}
}
