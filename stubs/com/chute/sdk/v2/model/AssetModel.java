// Stand-in (stubs/) for the Chute photo picker's model: one picked image.
package com.chute.sdk.v2.model;

/**
 * One picked image, by its uri.
 */
public class AssetModel {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
