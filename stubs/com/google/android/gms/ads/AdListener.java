package com.google.android.gms.ads;

/** Stand-in for the ads SDK's listener, which is not served here: every callback does nothing. */
public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    /** The ad was loaded. */
    public void K() {
    }

    /** The ad was closed. */
    public void A() {
    }
}
