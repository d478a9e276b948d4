// Stand-in (stubs/) for Play Services ads, which can't be reached here.
package com.google.android.gms.ads;

/**
 * An ad request: the stand-in only keeps it to be loaded.
 */
public class AdRequest {

    public static final String DEVICE_ID_EMULATOR = "emulator";

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
