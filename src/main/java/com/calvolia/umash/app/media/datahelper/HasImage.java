/*
 * Receiver that URLFetcher uses to hand back each downloaded image.
 */
package com.calvolia.umash.app.media.datahelper;

public interface HasImage {
    public void takeImage(ImageData data);
}
