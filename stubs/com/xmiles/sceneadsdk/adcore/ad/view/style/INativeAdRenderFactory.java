// Stand-in for the ad SDK's render factory type, which no registry serves.
package com.xmiles.sceneadsdk.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import com.xmiles.sceneadsdk.adcore.ad.data.result.NativeAd;

public interface INativeAdRenderFactory {

    INativeAdRender getNativeAdRender(int style, Context context, ViewGroup parentView, NativeAd<?> nativeAd);
}
