// Stand-in for the ad SDK's worker, which no registry serves: no ad network is asked. A load with
// a position id gives an ad at once; a container ad is a plain view, closed by a click; a
// full-screen video plays to its end, earns its reward and closes as soon as it is shown.
package com.xmiles.sceneadsdk.adcore.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.umeng.umzid.pro.aem;
import com.xmiles.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.xmiles.sceneadsdk.adcore.ad.listener.SimpleAdListener;

public class AdWorker {

    private static final String TAG = "AdWorker";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Activity activity;

    private final String positionId;

    private final AdWorkerParams params;

    private SimpleAdListener listener;

    private boolean ready;

    public AdWorker(Activity activity, aem request, AdWorkerParams params, SimpleAdListener listener) {
        this.activity = activity;
        this.positionId = request.getPositionId();
        this.params = params;
        this.listener = listener;
    }

    /**
     * Answers on the main thread: onAdLoaded, or onAdFailed for an empty position id.
     */
    public void load() {
        mainHandler.post(() -> {
            if (listener == null) {
                return;
            }
            if (positionId == null || positionId.isEmpty()) {
                listener.onAdFailed("empty position id");
                return;
            }
            Log.i(TAG, "loaded " + positionId);
            ready = true;
            listener.onAdLoaded();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready || listener == null) {
            return;
        }
        ready = false;
        Log.i(TAG, "show " + positionId);
        ViewGroup container = params == null ? null : params.getBannerContainer();
        if (container == null) {
            listener.onAdShowed();
            listener.onVideoFinish();
            listener.onRewardFinish();
            listener.onAdClosed();
            return;
        }
        NativeAd<Object> ad = new NativeAd<>("广告 " + positionId, "position " + positionId);
        if (params.getCusStyleRenderFactory() != null) {
            params.getCusStyleRenderFactory().getNativeAdRender(0, activity, container, ad).render(ad);
        } else {
            TextView view = new TextView(activity);
            view.setText(ad.getTitle());
            container.addView(view);
        }
        container.setOnClickListener(v -> {
            v.setOnClickListener(null);
            if (listener != null) {
                listener.onAdClosed();
            }
        });
        listener.onAdShowed();
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
