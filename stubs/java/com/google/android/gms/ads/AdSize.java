/*
 * Stand-in for Google Mobile Ads, which no reachable registry serves: a banner's height.
 */
package com.google.android.gms.ads;

public class AdSize {
	/**
	 * Fixed at 50 dp here; the real smart banner takes its height from the screen.
	 */
	public static final AdSize SMART_BANNER = new AdSize(50);

	final int heightDp;

	private AdSize(int heightDp) {
		this.heightDp = heightDp;
	}
}
