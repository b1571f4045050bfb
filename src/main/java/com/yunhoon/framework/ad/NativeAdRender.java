/*
 * Draws a native ad as one TextView that holds its title and description on two lines, added to
 * the container given at construction.
 */
package com.yunhoon.framework.ad;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xmiles.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.xmiles.sceneadsdk.adcore.ad.view.style.INativeAdRender;

/**
 * Self-rendered feed ad: draws the native ad's title and description into the given container.
 */
public class NativeAdRender implements INativeAdRender {

    private final Context context;

    private final FrameLayout container;

    public NativeAdRender(Context context, FrameLayout container) {
        this.context = context;
        this.container = container;
    }

    @Override
    public void render(NativeAd<?> nativeAd) {
        TextView text = new TextView(context);
        text.setText(nativeAd.getTitle() + "\n" + nativeAd.getDescription());
        // addView appends, so each render call adds another TextView beside earlier ones; a null
        // title or description shows as the text null.
        container.addView(text);
    }
}
