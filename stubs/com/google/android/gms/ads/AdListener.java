package com.google.android.gms.ads;

/** Stand-in for the ads SDK's listener, which is not served here: every callback does nothing. */
public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
