// Stand-in for the ad SDK's native ad render type, which no registry serves.
package com.xmiles.sceneadsdk.adcore.ad.view.style;

import com.xmiles.sceneadsdk.adcore.ad.data.result.NativeAd;

public interface INativeAdRender {

    /**
     * Draws the ad that the worker hands over.
     */
    void render(NativeAd<?> nativeAd);
}
