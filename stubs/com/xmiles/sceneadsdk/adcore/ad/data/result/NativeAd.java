// Stand-in for the ad SDK's native ad, which no registry serves: its title and description.
package com.xmiles.sceneadsdk.adcore.ad.data.result;

public class NativeAd<T> {

    private final String title;

    private final String description;

    public NativeAd(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
