// Stand-in for Google's Mobile Ads SDK: there is no ad network here, so no listener is ever called.
package com.google.android.gms.ads;

public class AdListener {

	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLoaded() {
	}
}
