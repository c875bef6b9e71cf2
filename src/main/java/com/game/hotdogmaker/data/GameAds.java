/*
 * Holds two strings for one game entry, an image URL and a download URL, set and read through
 * plain accessors.
 */
package com.game.hotdogmaker.data;

public class GameAds {
	private String GameImageUrl;
	private String GameDownloadUrl;

	public String GetImageUrl()
	{
		return this.GameImageUrl;
	}
	
	public String GetDownloadUrl()
	{
		return this.GameDownloadUrl;
	}

	public void SetImageUrl(String gameUrl)
	{
		this.GameImageUrl = gameUrl;
	}
	
	public void SetDownloadUrl(String downloadUrl)
	{
		this.GameDownloadUrl = downloadUrl;
	}
}
