// Stand-in for the ad SDK's listener, which no registry serves: every callback does nothing.
package com.xmiles.sceneadsdk.adcore.ad.listener;

public class SimpleAdListener {

    public void onAdLoaded() {
    }

    public void onAdFailed(String msg) {
    }

    public void onAdClicked() {
    }

    public void onAdShowed() {
    }

    public void onAdShowFailed() {
    }

    public void onAdClosed() {
    }

    public void onVideoFinish() {
    }

    public void onStimulateSuccess() {
    }

    public void onSkippedVideo() {
    }

    public void onRewardFinish() {
    }
}
