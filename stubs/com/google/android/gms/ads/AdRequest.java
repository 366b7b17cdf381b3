package com.google.android.gms.ads;

/** Stand-in for the ads SDK's request, which is not served here: no ad is ever requested. */
public class AdRequest {

    public static class Builder {

        /** Adds a test device id: there is no ad to test here. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
