/*
 * Stand-in for the tt ad network's image: its URL.
 */
package com.bytedance.sdk.openadsdk;

public class TTImage {

	private final String imageUrl;

	public TTImage(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
