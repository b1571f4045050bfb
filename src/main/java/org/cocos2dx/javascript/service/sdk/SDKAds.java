/*
 * Keeps the game's ad slots as AdWorker instances that are built on first use: eight reward-video
 * slots, plus full-screen, interaction, splash, feed, banner and custom-rendered feed slots. Each
 * reward preLoad method wraps the given id in an aem, builds its worker once and starts a load.
 * Its listener retries one failed load, reports success or fail to the game through
 * JSFunction.notifyVideoEvent when the ad closes, and then loads the next ad. Each reward show
 * method plays its own slot when that slot is ready and otherwise falls back to the public slot,
 * which shows a centred toast when it is not ready either. init must run first with an Activity,
 * and onDestroy destroys and clears every worker.
 */
package org.cocos2dx.javascript.service.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.umeng.umzid.pro.aem;
import com.umeng.umzid.pro.ahd;
import com.xmiles.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.xmiles.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.xmiles.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.xmiles.sceneadsdk.adcore.ad.view.style.INativeAdRenderFactory;
import com.xmiles.sceneadsdk.adcore.core.AdWorker;
import com.xmiles.sceneadsdk.adcore.core.AdWorkerParams;
import com.yunhoon.framework.ad.NativeAdRender;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.R;
import org.cocos2dx.javascript.bridge.JSFunction;
import org.cocos2dx.javascript.service.SDKClass;

/**
 * 广告服务
 */
public class SDKAds extends SDKClass {
    /**
     * The one instance that getInstance hands out. It is created on the first request and never
     * replaced, so the worker fields below keep their state across every call the game makes.
     */
    private static SDKAds mInstance;

    @Override
    public Context getContext() {
        // Returns the context stored by init, so this is null until init has run.
        return mainActive;
    }

    /**
     * Only init sets this field. Every AdWorker constructor call below casts it to Activity, so
     * init must receive an Activity and must run before any preLoad, show or test method builds a
     * worker.
     */
    private Context mainActive = null;

    private boolean blnPreLoad = true;//是否预加载广告

    /**
     * All eight reward listeners share this one flag. Either reward callback sets it, and each
     * onAdClosed reads it to pick success or fail and then clears it. So its value at close
     * reflects reward callbacks from any slot since the last close, not only from the slot that is
     * closing.
     */
    private boolean blnRewarded = false;//本次视频是否已获得奖励


    @Override
    public void init(Context context) {
        // The context is stored before the casts below, and the same object later becomes the
        // owner Activity of every worker.
        this.mainActive = context;
        // findViewById searches the Activity's current view tree, so these lookups find the views
        // only once its content view is set. testBanner's show and close callbacks change the
        // visibility of both views.
        mCloseBtn = ((Activity) context).findViewById(R.id.close_btn);
        mFeedBg = ((Activity) context).findViewById(R.id.feed_bg);
    }

    @Override
    public void setGLSurfaceView(GLSurfaceView view) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        // The base class handles its own teardown first, and then every ad worker held here is
        // released.
        super.onDestroy();
        ahd.a("====xmscenesdk JSFunction onDestroy 释放广告");
        // Each worker is destroyed and its field set to null. The null matters in two ways: the
        // next preLoad or test call sees null and builds a new worker, and the null checks in the
        // listeners stop a late callback from calling load on a destroyed worker.
        if (mUnlockRewardVideoAdWorker != null) {
            mUnlockRewardVideoAdWorker.destroy();
            mUnlockRewardVideoAdWorker = null;
        }
        if (mAllSpeedRewardVideoAdWorker != null) {
            mAllSpeedRewardVideoAdWorker.destroy();
            mAllSpeedRewardVideoAdWorker = null;
        }
        if (mSingleSpeedRewardVideoAdWorker != null) {
            mSingleSpeedRewardVideoAdWorker.destroy();
            mSingleSpeedRewardVideoAdWorker = null;
        }
        if (mBugRewardVideoAdWorker != null) {
            mBugRewardVideoAdWorker.destroy();
            mBugRewardVideoAdWorker = null;
        }
        if (mSignRewardVideoAdWorker != null) {
            mSignRewardVideoAdWorker.destroy();
            mSignRewardVideoAdWorker = null;
        }
        if (mWelfareRewardVideoAdWorker != null) {
            mWelfareRewardVideoAdWorker.destroy();
            mWelfareRewardVideoAdWorker = null;
        }
        if (mLuckyRewardVideoAdWorker != null) {
            mLuckyRewardVideoAdWorker.destroy();
            mLuckyRewardVideoAdWorker = null;
        }
        if (mPublicRewardVideoAdWorker != null) {
            mPublicRewardVideoAdWorker.destroy();
            mPublicRewardVideoAdWorker = null;
        }
        if (mFullVideoAdWorker != null) {
            mFullVideoAdWorker.destroy();
            mFullVideoAdWorker = null;
        }
        if (mInteractionAdWorker != null) {
            mInteractionAdWorker.destroy();
            mInteractionAdWorker = null;
        }
        if (mSplashAdWorker != null) {
            mSplashAdWorker.destroy();
            mSplashAdWorker = null;
        }
        if (mFeedAdWorker != null) {
            mFeedAdWorker.destroy();
            mFeedAdWorker = null;
        }
        if (mFeedSelfAdWorker != null) {
            mFeedSelfAdWorker.destroy();
            mFeedSelfAdWorker = null;
        }
        // The banner worker is released like the rest. After this its close callback can no longer
        // fire, so the close button and background keep whatever visibility they had.
        if (mBannerAdWorker != null) {
            mBannerAdWorker.destroy();
            mBannerAdWorker = null;
        }
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    /**
     * 单例
     */
    public static SDKAds getInstance() {
        // The instance is created on the first call only. Later calls return the same object,
        // including every worker it already built.
        if (mInstance == null) {
            mInstance = new SDKAds();
        }
        return SDKAds.mInstance;
    }

    /**
     * Built on the first preLoadUnlockRewardVideo call and reused after that, until onDestroy sets
     * it back to null.
     */
    private AdWorker mUnlockRewardVideoAdWorker;//解锁土地的广告
    /**
     * Counts failures for the unlock slot alone. Each slot keeps its own counter, so failures in
     * one slot never use up another slot's retry.
     */
    private int tryCountAfterFailed = 0;

    /**
     * Builds the worker only when none exists, but starts a load on every call. If the worker
     * already exists, videoId goes only into the log. Calling again with another id therefore
     * still loads the first id's slot until onDestroy clears the field.
     */
    public void preLoadUnlockRewardVideo(String videoId) {
        ahd.a("====testRewardVideo,strVideoId=" + videoId);
        if (mUnlockRewardVideoAdWorker == null) {
            aem adConfig = new aem(videoId);
            mUnlockRewardVideoAdWorker = new AdWorker((Activity) mainActive, adConfig
                    , null, new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    ahd.a("====解锁土地广告加载成功onAdLoaded");
                    // A successful load resets the count, so the next failure gets its single
                    // retry again.
                    tryCountAfterFailed = 0;
                    if (blnPreLoad && null != mUnlockRewardVideoAdWorker) {
                    }
                }

                @Override
                public void onAdFailed(String msg) {
                    super.onAdFailed(msg);
                    ahd.a("====解锁土地广告加载失败onAdFailed：" + msg + " tryCountAfterFailed=" + tryCountAfterFailed);
                    // Trace of the retry rule: the count starts at 0, and the first failure makes
                    // it 1; since 1 < 2, the slot reloads. If that load fails too, the count
                    // becomes 2 and no reload follows. The count stays at 2 until a load succeeds,
                    // so a later load that fails takes it to 3 with no retry.
                    tryCountAfterFailed++;
                    // The null check covers a failure that arrives after onDestroy has cleared the
                    // field.
                    if (tryCountAfterFailed < 2 && mUnlockRewardVideoAdWorker != null) {
                        mUnlockRewardVideoAdWorker.load();
                    }
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }

                @Override
                public void onAdShowFailed() {
                    super.onAdShowFailed();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    ahd.a("====解锁土地广告关闭onAdClosed，通知cocos,并请求下一次广告");
                    // Closing is the only event passed to the game: "success" when a reward
                    // callback below came first, else "fail" (skipped or closed early).
                    JSFunction.getInstance().notifyVideoEvent(blnRewarded ? "success" : "fail");
                    // The flag is cleared only after the notification has read it, so the next
                    // video starts with no reward recorded.
                    blnRewarded = false;
                    // Reloading straight after close keeps an ad ready for the next show call. If
                    // this reload fails, it goes through the same counter and retry as any other
                    // load.
                    if (mUnlockRewardVideoAdWorker != null) {
                        mUnlockRewardVideoAdWorker.load();
                    }
                }


                @Override
                public void onVideoFinish() {
                    super.onVideoFinish();
                }

                @Override
                public void onStimulateSuccess() {
                    super.onStimulateSuccess();
                    // Either reward callback records the reward. Receiving both only sets the same
                    // boolean twice, so close still reports a single success.
                    blnRewarded = true;
                }

                @Override
                public void onSkippedVideo() {
                    super.onSkippedVideo();
                }

                @Override
                public void onRewardFinish() {
                    super.onRewardFinish();
                    blnRewarded = true;
                }
            });
        }
        mUnlockRewardVideoAdWorker.load();
    }


    /**
     * 显示解锁广告
     */
    public void showUnlockVideoAd() {
        // Falls back to the public slot in two cases: the worker was never built (no preLoad since
        // start or since onDestroy), or it has no ad ready. For example, calling this while the
        // unlock load is still running plays a public ad instead, and closing that ad sends the
        // game its usual success or fail.
        if (mUnlockRewardVideoAdWorker != null) {
            if (mUnlockRewardVideoAdWorker.isReady()) {
                mUnlockRewardVideoAdWorker.show();
            } else {
                ahd.a("====解锁土地广告显示失败，请稍后重试");
                showPublicVideoAd();
            }
        } else {
            showPublicVideoAd();
        }
    }

    /**
     * Worker for the all-speed reward slot. It is built by preLoadAllSpeedRewardVideo and cleared
     * by onDestroy.
     */
    private AdWorker mAllSpeedRewardVideoAdWorker;//全局加速
    /**
     * This slot's own failure counter. Only the all-speed listener increments or resets it.
     */
    private int tryAllSpeedCountAfterFailed = 0;

    /**
     * Follows the same pattern as preLoadUnlockRewardVideo: build the worker when missing, then
     * load on every call. An id passed after the first call is not used.
     */
    public void preLoadAllSpeedRewardVideo(String videoId) {
        ahd.a("====testRewardVideo,strVideoId=" + videoId);
        if (mAllSpeedRewardVideoAdWorker == null) {
            aem adConfig = new aem(videoId);
            mAllSpeedRewardVideoAdWorker = new AdWorker((Activity) mainActive, adConfig
                    , null, new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    ahd.a("====全局加速广告加载成功onAdLoaded");

                    // Set to zero so that a failure after this success can reload once more.
                    tryAllSpeedCountAfterFailed = 0;
                    if (blnPreLoad && null != mAllSpeedRewardVideoAdWorker) {
                    }
                }

                @Override
                public void onAdFailed(String msg) {
                    super.onAdFailed(msg);
                    ahd.a("====全局加速广告加载失败onAdFailed：" + msg + " tryCountAfterFailed=" + tryAllSpeedCountAfterFailed);
                    // The increment comes before the test, so only the first failure since the
                    // last success reaches load again (count 1 < 2).
                    tryAllSpeedCountAfterFailed++;
                    if (tryAllSpeedCountAfterFailed < 2 && mAllSpeedRewardVideoAdWorker != null) {
                        mAllSpeedRewardVideoAdWorker.load();
                    }
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }

                @Override
                public void onAdShowFailed() {
                    super.onAdShowFailed();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    ahd.a("====全局加速广告关闭onAdClosed，通知cocos,并请求下一次广告");
                    // Reports "success" or "fail" on close, the same as the unlock slot.
                    JSFunction.getInstance().notifyVideoEvent(blnRewarded ? "success" : "fail");
                    blnRewarded = false;
                    // Starts the next load at once, so showAllSpeedVideoAd can usually find
                    // isReady true on its next call.
                    if (mAllSpeedRewardVideoAdWorker != null) {
                        mAllSpeedRewardVideoAdWorker.load();
                    }
                }


                @Override
                public void onVideoFinish() {
                    super.onVideoFinish();
                }

                @Override
                public void onStimulateSuccess() {
                    super.onStimulateSuccess();
                    // Records the reward for this close. The flag is the same shared field that
                    // every other reward slot uses.
                    blnRewarded = true;
                }

                @Override
                public void onSkippedVideo() {
                    super.onSkippedVideo();
                }

                @Override
                public void onRewardFinish() {
                    super.onRewardFinish();
                    blnRewarded = true;
                }
            });
        }
        mAllSpeedRewardVideoAdWorker.load();
    }


    /**
     * 显示全局加速广告
     */
    public void showAllSpeedVideoAd() {
        // When the worker is null or not ready, this passes control to showPublicVideoAd, which
        // either plays a public ad or shows the toast.
        if (mAllSpeedRewardVideoAdWorker != null) {
            if (mAllSpeedRewardVideoAdWorker.isReady()) {
                mAllSpeedRewardVideoAdWorker.show();
            } else {
                ahd.a("====全局加速广告显示失败，请稍后重试");
                showPublicVideoAd();
            }
        } else {
            showPublicVideoAd();
        }
    }

    /**
     * Worker for the single-speed reward slot. It is built once per lifetime of the field.
     */
    private AdWorker mSingleSpeedRewardVideoAdWorker;//单个加速
    /**
     * Failure counter scoped to the single-speed slot. It starts at 0 and returns to 0 on each
     * successful load.
     */
    private int trySingleSpeedCountAfterFailed = 0;

    /**
     * Builds and loads the single-speed worker in the same way as the other reward slots. Only the
     * first call's videoId configures the worker.
     */
    public void preLoadSingleSpeedRewardVideo(String videoId) {
        ahd.a("====testRewardVideo,strVideoId=" + videoId);
        if (mSingleSpeedRewardVideoAdWorker == null) {
            aem adConfig = new aem(videoId);
            mSingleSpeedRewardVideoAdWorker = new AdWorker((Activity) mainActive, adConfig
                    , null, new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    ahd.a("====单个加速广告加载成功onAdLoaded");

                    trySingleSpeedCountAfterFailed = 0;
                    if (blnPreLoad && null != mSingleSpeedRewardVideoAdWorker) {
                    }
                }

                @Override
                public void onAdFailed(String msg) {
                    super.onAdFailed(msg);
                    ahd.a("====单个加速广告加载失败onAdFailed：" + msg + " tryCountAfterFailed=" + trySingleSpeedCountAfterFailed);
                    trySingleSpeedCountAfterFailed++;
                    // With the counter at 1 after a first failure, one reload happens. At 2 or
                    // more the slot stays empty until something else calls load.
                    if (trySingleSpeedCountAfterFailed < 2 && mSingleSpeedRewardVideoAdWorker != null) {
                        mSingleSpeedRewardVideoAdWorker.load();
                    }
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }

                @Override
                public void onAdShowFailed() {
                    super.onAdShowFailed();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    ahd.a("====单个加速广告关闭onAdClosed，通知cocos,并请求下一次广告");
                    JSFunction.getInstance().notifyVideoEvent(blnRewarded ? "success" : "fail");
                    // Resetting after the notification means a skipped next video reports fail,
                    // even though this one succeeded.
                    blnRewarded = false;
                    if (mSingleSpeedRewardVideoAdWorker != null) {
                        mSingleSpeedRewardVideoAdWorker.load();
                    }
                }


                @Override
                public void onVideoFinish() {
                    super.onVideoFinish();
                }

                @Override
                public void onStimulateSuccess() {
                    super.onStimulateSuccess();
                    blnRewarded = true;
                }

                @Override
                public void onSkippedVideo() {
                    super.onSkippedVideo();
                }

                @Override
                public void onRewardFinish() {
                    super.onRewardFinish();
                    // The second reward callback has the same effect as onStimulateSuccess: the
                    // next close reports success.
                    blnRewarded = true;
                }
            });
        }
        mSingleSpeedRewardVideoAdWorker.load();
    }


    /**
     * 显示单个加速广告
     */
    public void showSingleSpeedVideoAd() {
        // Example: if preLoadSingleSpeedRewardVideo was never called, the field is null and the
        // public slot is tried directly.
        if (mSingleSpeedRewardVideoAdWorker != null) {
            if (mSingleSpeedRewardVideoAdWorker.isReady()) {
                mSingleSpeedRewardVideoAdWorker.show();
            } else {
                ahd.a("====单个加速广告显示失败，请稍后重试");
                showPublicVideoAd();
            }
        } else {
            showPublicVideoAd();
        }
    }

    /**
     * Worker for the bug reward slot. It is created on the first preLoadBugRewardVideo call.
     */
    private AdWorker mBugRewardVideoAdWorker;//除虫
    /**
     * Failure counter for the bug slot. It allows one retry between successful loads.
     */
    private int tryBugCountAfterFailed = 0;

    /**
     * Build-once, load-every-call, like the unlock slot. A repeat call while a load is running
     * asks the same worker to load again.
     */
    public void preLoadBugRewardVideo(String videoId) {
        ahd.a("====testRewardVideo,strVideoId=" + videoId);
        if (mBugRewardVideoAdWorker == null) {
            aem adConfig = new aem(videoId);
            mBugRewardVideoAdWorker = new AdWorker((Activity) mainActive, adConfig
                    , null, new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    ahd.a("====除虫广告加载成功onAdLoaded");

                    tryBugCountAfterFailed = 0;
                    if (blnPreLoad && null != mBugRewardVideoAdWorker) {
                    }
                }

                @Override
                public void onAdFailed(String msg) {
                    super.onAdFailed(msg);
                    ahd.a("====除虫广告加载失败onAdFailed：" + msg + " tryCountAfterFailed=" + tryBugCountAfterFailed);
                    tryBugCountAfterFailed++;
                    // The null check stops this retry from running after onDestroy, which nulls
                    // the field before any late failure can arrive.
                    if (tryBugCountAfterFailed < 2 && mBugRewardVideoAdWorker != null) {
                        mBugRewardVideoAdWorker.load();
                    }
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }

                @Override
                public void onAdShowFailed() {
                    super.onAdShowFailed();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    ahd.a("====除虫广告关闭onAdClosed，通知cocos,并请求下一次广告");
                    JSFunction.getInstance().notifyVideoEvent(blnRewarded ? "success" : "fail");
                    // Clearing here keeps one video's reward from carrying over into the next
                    // close of any reward slot.
                    blnRewarded = false;
                    if (mBugRewardVideoAdWorker != null) {
                        mBugRewardVideoAdWorker.load();
                    }
                }


                @Override
                public void onVideoFinish() {
                    super.onVideoFinish();
                }

                @Override
                public void onStimulateSuccess() {
                    super.onStimulateSuccess();
                    // Marks the bug slot's video as rewarded, which onAdClosed turns into success.
                    blnRewarded = true;
                }

                @Override
                public void onSkippedVideo() {
                    super.onSkippedVideo();
                }

                @Override
                public void onRewardFinish() {
                    super.onRewardFinish();
                    blnRewarded = true;
                }
            });
        }
        mBugRewardVideoAdWorker.load();
    }


    /**
     * 显示除虫广告
     */
    public void showBugVideoAd() {
        // Shows the bug slot's ad when it is loaded. In both other cases the call turns into a
        // public-slot show.
        if (mBugRewardVideoAdWorker != null) {
            if (mBugRewardVideoAdWorker.isReady()) {
                mBugRewardVideoAdWorker.show();
            } else {
                ahd.a("====除虫广告显示失败，请稍后重试");
                showPublicVideoAd();
            }
        } else {
            showPublicVideoAd();
        }
    }

    /**
     * Worker for the wheel (转盘) reward slot.
     */
    private AdWorker mLuckyRewardVideoAdWorker;//转盘
    /**
     * Failure counter for the wheel slot. Only this slot's listener uses it.
     */
    private int tryLuckyCountAfterFailed = 0;

    /**
     * Creates the wheel worker on first use with the given id, then starts a load. Later ids are
     * not used while the worker exists.
     */
    public void preLoadLuckyRewardVideo(String videoId) {
        ahd.a("====testRewardVideo,strVideoId=" + videoId);
        if (mLuckyRewardVideoAdWorker == null) {
            aem adConfig = new aem(videoId);
            mLuckyRewardVideoAdWorker = new AdWorker((Activity) mainActive, adConfig
                    , null, new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    ahd.a("====转盘广告加载成功onAdLoaded");
                    // A success restores the one-retry allowance for this slot.
                    tryLuckyCountAfterFailed = 0;
                    if (blnPreLoad && null != mLuckyRewardVideoAdWorker) {
                    }
                }

                @Override
                public void onAdFailed(String msg) {
                    super.onAdFailed(msg);
                    ahd.a("====转盘广告加载失败onAdFailed：" + msg + " tryCountAfterFailed=" + tryLuckyCountAfterFailed);
                    tryLuckyCountAfterFailed++;
                    // Worked case: if two loads fail in a row, the count reaches 2, and
                    // showLuckyVideoAd falls back to the public slot until a later load succeeds.
                    if (tryLuckyCountAfterFailed < 2 && mLuckyRewardVideoAdWorker != null) {
                        mLuckyRewardVideoAdWorker.load();
                    }
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }

                @Override
                public void onAdShowFailed() {
                    super.onAdShowFailed();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    ahd.a("====转盘广告关闭onAdClosed，通知cocos,并请求下一次广告");
                    JSFunction.getInstance().notifyVideoEvent(blnRewarded ? "success" : "fail");
                    // Cleared after reporting, so the next close of any reward slot starts from
                    // fail unless a reward callback fires again.
                    blnRewarded = false;
                    if (mLuckyRewardVideoAdWorker != null) {
                        mLuckyRewardVideoAdWorker.load();
                    }
                }


                @Override
                public void onVideoFinish() {
                    super.onVideoFinish();
                }

                @Override
                public void onStimulateSuccess() {
                    super.onStimulateSuccess();
                    blnRewarded = true;
                }

                @Override
                public void onSkippedVideo() {
                    super.onSkippedVideo();
                }

                @Override
                public void onRewardFinish() {
                    super.onRewardFinish();
                    blnRewarded = true;
                }
            });
        }
        mLuckyRewardVideoAdWorker.load();
    }


    /**
     * 显示转盘广告
     */
    public void showLuckyVideoAd() {
        // Needs both a built worker and a ready ad. Otherwise it delegates to showPublicVideoAd.
        if (mLuckyRewardVideoAdWorker != null) {
            if (mLuckyRewardVideoAdWorker.isReady()) {
                mLuckyRewardVideoAdWorker.show();
            } else {
                ahd.a("====转盘广告显示失败，请稍后重试");
                showPublicVideoAd();
            }
        } else {
            showPublicVideoAd();
        }
    }

    /**
     * Worker for the sign-in (签到) reward slot.
     */
    private AdWorker mSignRewardVideoAdWorker;//签到
    /**
     * Sign-in slot failure counter, reset on success and raised on each failure.
     */
    private int trySignCountAfterFailed = 0;

    /**
     * Builds the sign-in worker only when the field is null, then loads on every call.
     */
    public void preLoadSignRewardVideo(String videoId) {
        ahd.a("====testRewardVideo,strVideoId=" + videoId);
        if (mSignRewardVideoAdWorker == null) {
            aem adConfig = new aem(videoId);
            mSignRewardVideoAdWorker = new AdWorker((Activity) mainActive, adConfig
                    , null, new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    ahd.a("====签到广告加载成功onAdLoaded");
                    trySignCountAfterFailed = 0;
                    if (blnPreLoad && null != mSignRewardVideoAdWorker) {
                    }
                }

                @Override
                public void onAdFailed(String msg) {
                    super.onAdFailed(msg);
                    ahd.a("====签到广告加载失败onAdFailed：" + msg + " tryCountAfterFailed=" + trySignCountAfterFailed);
                    trySignCountAfterFailed++;
                    // The reload is skipped once the count is 2 or more, so a slot that keeps
                    // failing stops asking for ads until it is preloaded again or a load succeeds.
                    if (trySignCountAfterFailed < 2 && mSignRewardVideoAdWorker != null) {
                        mSignRewardVideoAdWorker.load();
                    }
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }

                @Override
                public void onAdShowFailed() {
                    super.onAdShowFailed();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    ahd.a("====签到广告关闭onAdClosed，通知cocos,并请求下一次广告");
                    // The event sent to the game carries only success or fail. Which slot closed
                    // is not included.
                    JSFunction.getInstance().notifyVideoEvent(blnRewarded ? "success" : "fail");
                    blnRewarded = false;
                    if (mSignRewardVideoAdWorker != null) {
                        mSignRewardVideoAdWorker.load();
                    }
                }


                @Override
                public void onVideoFinish() {
                    super.onVideoFinish();
                }

                @Override
                public void onStimulateSuccess() {
                    super.onStimulateSuccess();
                    blnRewarded = true;
                }

                @Override
                public void onSkippedVideo() {
                    super.onSkippedVideo();
                }

                @Override
                public void onRewardFinish() {
                    super.onRewardFinish();
                    blnRewarded = true;
                }
            });
        }
        mSignRewardVideoAdWorker.load();
    }


    /**
     * 显示签到广告
     */
    public void showSignVideoAd() {
        // Falls back to the public slot when the sign-in slot has no ready ad or was never
        // preloaded.
        if (mSignRewardVideoAdWorker != null) {
            if (mSignRewardVideoAdWorker.isReady()) {
                mSignRewardVideoAdWorker.show();
            } else {
                ahd.a("====签到广告显示失败，请稍后重试");
                showPublicVideoAd();
            }
        } else {
            showPublicVideoAd();
        }
    }

    /**
     * Worker for the welfare (领取福利) reward slot.
     */
    private AdWorker mWelfareRewardVideoAdWorker;//领取福利
    /**
     * Failure counter for the welfare slot only.
     */
    private int tryWelfareCountAfterFailed = 0;

    /**
     * Same pattern as the other reward slots: build once from the first id, then load on each
     * call.
     */
    public void preLoadWelfareRewardVideo(String videoId) {
        ahd.a("====testRewardVideo,strVideoId=" + videoId);
        if (mWelfareRewardVideoAdWorker == null) {
            aem adConfig = new aem(videoId);
            mWelfareRewardVideoAdWorker = new AdWorker((Activity) mainActive, adConfig
                    , null, new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    ahd.a("====福利广告加载成功onAdLoaded");
                    tryWelfareCountAfterFailed = 0;
                    if (blnPreLoad && null != mWelfareRewardVideoAdWorker) {
                    }
                }

                @Override
                public void onAdFailed(String msg) {
                    super.onAdFailed(msg);
                    ahd.a("====福利广告加载失败onAdFailed：" + msg + " tryCountAfterFailed=" + tryWelfareCountAfterFailed);
                    tryWelfareCountAfterFailed++;
                    // One retry per run of failures. For example, the sequence fail, fail, success
                    // leaves the counter at 0 again.
                    if (tryWelfareCountAfterFailed < 2 && mWelfareRewardVideoAdWorker != null) {
                        mWelfareRewardVideoAdWorker.load();
                    }
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }

                @Override
                public void onAdShowFailed() {
                    super.onAdShowFailed();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    ahd.a("====福利广告关闭onAdClosed，通知cocos,并请求下一次广告");
                    JSFunction.getInstance().notifyVideoEvent(blnRewarded ? "success" : "fail");
                    // Must follow the notification, which reads the flag to choose between success
                    // and fail.
                    blnRewarded = false;
                    if (mWelfareRewardVideoAdWorker != null) {
                        mWelfareRewardVideoAdWorker.load();
                    }
                }


                @Override
                public void onVideoFinish() {
                    super.onVideoFinish();
                }

                @Override
                public void onStimulateSuccess() {
                    super.onStimulateSuccess();
                    blnRewarded = true;
                }

                @Override
                public void onSkippedVideo() {
                    super.onSkippedVideo();
                }

                @Override
                public void onRewardFinish() {
                    super.onRewardFinish();
                    blnRewarded = true;
                }
            });
        }
        mWelfareRewardVideoAdWorker.load();
    }


    /**
     * 显示福利广告
     */
    public void showWelfareVideoAd() {
        // Plays the welfare ad if it is ready. Otherwise showPublicVideoAd decides what the player
        // sees.
        if (mWelfareRewardVideoAdWorker != null) {
            if (mWelfareRewardVideoAdWorker.isReady()) {
                mWelfareRewardVideoAdWorker.show();
            } else {
                ahd.a("====福利广告显示失败，请稍后重试");
                showPublicVideoAd();
            }
        } else {
            showPublicVideoAd();
        }
    }

    /**
     * The public slot. Every other reward show method falls back to it.
     */
    private AdWorker mPublicRewardVideoAdWorker;//公用
    /**
     * Failure counter for the public slot. It follows the same retry-once rule as the other
     * counters.
     */
    private int tryPublicCountAfterFailed = 0;

    /**
     * If the game never calls this, the public worker stays null, and every fallback that reaches
     * showPublicVideoAd ends in the toast.
     */
    public void preLoadPublicRewardVideo(String videoId) {
        ahd.a("====testRewardVideo,strVideoId=" + videoId);
        if (mPublicRewardVideoAdWorker == null) {
            aem adConfig = new aem(videoId);
            mPublicRewardVideoAdWorker = new AdWorker((Activity) mainActive, adConfig, null, new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    ahd.a("====公用广告加载成功onAdLoaded");
                    tryPublicCountAfterFailed = 0;
                    if (blnPreLoad && null != mPublicRewardVideoAdWorker) {
                    }
                }

                @Override
                public void onAdFailed(String msg) {
                    super.onAdFailed(msg);
                    ahd.a("====公用广告加载失败onAdFailed：" + msg + " tryPublicCountAfterFailed=" + tryPublicCountAfterFailed);
                    tryPublicCountAfterFailed++;
                    // The retry uses the public slot's own counter, so failures in the slots that
                    // fall back here do not affect it.
                    if (tryPublicCountAfterFailed < 2 && mPublicRewardVideoAdWorker != null) {
                        mPublicRewardVideoAdWorker.load();
                    }
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }

                @Override
                public void onAdShowFailed() {
                    super.onAdShowFailed();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    ahd.a("====福利广告关闭onAdClosed，通知cocos,并请求下一次广告");
                    // Closing a public ad reports the same way. The game receives the same event
                    // whichever slot it asked for.
                    JSFunction.getInstance().notifyVideoEvent(blnRewarded ? "success" : "fail");
                    // Cleared after the public ad reports, as in the other slots.
                    blnRewarded = false;
                    if (mPublicRewardVideoAdWorker != null) {
                        mPublicRewardVideoAdWorker.load();
                    }
                }


                @Override
                public void onVideoFinish() {
                    super.onVideoFinish();
                }

                @Override
                public void onStimulateSuccess() {
                    super.onStimulateSuccess();
                    blnRewarded = true;
                }

                @Override
                public void onSkippedVideo() {
                    super.onSkippedVideo();
                }

                @Override
                public void onRewardFinish() {
                    super.onRewardFinish();
                    blnRewarded = true;
                }
            });
        }
        mPublicRewardVideoAdWorker.load();
    }


    /**
     * 显示公用广告
     */
    public void showPublicVideoAd() {

        // This is the end of every fallback chain, so it falls back no further. When no ad is
        // ready it shows a short centred toast and starts no load here. A new public ad comes only
        // from the reload on close, the retry in onAdFailed, or another preLoadPublicRewardVideo
        // call.
        if (mPublicRewardVideoAdWorker != null) {
            if (mPublicRewardVideoAdWorker.isReady()) {
                ahd.a("====公用广告显示");
                mPublicRewardVideoAdWorker.show();
            } else {
                ahd.a("====公用广告显示失败，请稍后重试");
                Toast toast = Toast.makeText(mainActive, "广告未就绪，请稍后再试", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } else {
            // Reached when preLoadPublicRewardVideo has not run since start or since onDestroy.
            // The player sees the same toast as in the not-ready branch.
            ahd.a("====公用广告...null");
            Toast toast = Toast.makeText(mainActive, "广告未就绪，请稍后再试", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    private AdWorker mFullVideoAdWorker;

    /**
     * Loads a slot with a fixed id and shows it directly from onAdLoaded, so each successful load
     * ends in a show. This slot has no retry counter and sends no event to the game.
     */
    public void testFullVideo() {
        if (mFullVideoAdWorker == null) {
            aem adConfig = new aem("1119");
            mFullVideoAdWorker = new AdWorker((Activity) mainActive, adConfig
                    , null, new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The null check skips the show if onDestroy ran while the load was still in
                    // progress.
                    if (mFullVideoAdWorker != null) {
                        mFullVideoAdWorker.show();
                    }
                }
            });
        }
        mFullVideoAdWorker.load();
    }

    private AdWorker mInteractionAdWorker;

    /**
     * Uses the same load-then-show-on-load pattern as testFullVideo, with a different fixed id.
     */
    private void testInteraction() {
        if (mInteractionAdWorker == null) {
            aem adConfig = new aem("1120");
            mInteractionAdWorker = new AdWorker((Activity) mainActive, adConfig
                    , null, new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (mInteractionAdWorker != null) {
                        mInteractionAdWorker.show();
                    }
                }
            });
        }
        mInteractionAdWorker.load();
    }

    private AdWorker mSplashAdWorker;
    private FrameLayout mSplashFrameLayout;

    private void testSplash() {
        // The container is emptied and made visible before loading because the worker renders into
        // it. The close callback hides it again.
        mSplashFrameLayout.removeAllViewsInLayout();
        mSplashFrameLayout.setVisibility(View.VISIBLE);
        if (mSplashAdWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            // The container is handed over only when the worker is first built, so the worker
            // keeps rendering into this layout for as long as it exists.
            params.setBannerContainer(mSplashFrameLayout);
            aem adConfig = new aem("20");
            mSplashAdWorker = new AdWorker((Activity) mainActive, adConfig
                    , params, new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (mSplashAdWorker != null) {
                        mSplashAdWorker.show();
                    }
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // INVISIBLE hides the splash area but keeps its space in the layout.
                    mSplashFrameLayout.setVisibility(View.INVISIBLE);
                }
            });
        }
        mSplashAdWorker.load();
    }

    private AdWorker mFeedAdWorker;
    /**
     * The current feed container. Each testFeed and testFeedSelf call replaces it, and testBanner
     * and the custom render factory read it, so it holds whichever container was passed most
     * recently.
     */
    private FrameLayout mFeedFrameLayout;
    private FrameLayout mFeedImgFrameLayout;//静态图广告自己的容器

    /**
     * Stores the given layout as the current feed container, empties it, and sets it GONE or
     * VISIBLE from hidden. The static-image worker is built on the first call only, and onAdLoaded
     * does not show the ad; showing waits for showFeedImgAd.
     */
    public void testFeed(FrameLayout layout, boolean hidden) {
        mFeedFrameLayout = layout;
        mFeedFrameLayout.removeAllViewsInLayout();
        if (hidden) {
            mFeedFrameLayout.setVisibility(View.GONE);
        } else {
            mFeedFrameLayout.setVisibility(View.VISIBLE);
        }
        if (mFeedAdWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(mFeedFrameLayout);
            // Captured once, when the worker is built. Later calls that pass another layout change
            // mFeedFrameLayout but not this field, so the close and show code below keeps using
            // the container the worker renders into.
            mFeedImgFrameLayout = mFeedFrameLayout;
            aem adConfig = new aem("1836");
            mFeedAdWorker = new AdWorker((Activity) mainActive, adConfig, params, new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    ahd.a("====静态图广告加载成功");
                    if (mFeedAdWorker != null) {
                        // The listener sees the hidden value from the call that built the worker.
                        // Arguments passed in later calls never reach it.
                        if (!hidden) {
                        }
                    }
                }

                @Override
                public void onAdFailed(String msg) {
                    ahd.a("====静态图广告加载失败 " + msg);
                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Closing hides the worker's own container, not whichever layout
                    // mFeedFrameLayout holds now.
                    mFeedImgFrameLayout.setVisibility(View.INVISIBLE);
                }
            });
        }
        mFeedAdWorker.load();
    }

    /**
     * 清空容器并重新加载静态图广告
     */
    public void loadNextImgAd() {
        // Does nothing until testFeed has built the worker. Clearing the old views first keeps the
        // previous ad from staying in the container while the next one loads.
        if (mFeedAdWorker != null) {
            if (mFeedImgFrameLayout != null) {
                mFeedImgFrameLayout.removeAllViewsInLayout();
            }
            mFeedAdWorker.load();
        }
    }

    public boolean imgAdIsReady() {
        // Returns false before testFeed has run and after onDestroy, as well as while a load is in
        // progress.
        return mFeedAdWorker != null && mFeedAdWorker.isReady();
    }

    public void showFeedImgAd() {
        ahd.a("====静态图广告加载成功");
        // Does nothing if testFeed has not built the worker.
        if (mFeedAdWorker != null) {
            if (mFeedAdWorker.isReady()) {
                ahd.a("====静态图广告准备好了");
                // The container this worker was built with, even if testFeedSelf has replaced
                // mFeedFrameLayout since. It is made visible first because testFeed may have left
                // it GONE.
                mFeedImgFrameLayout.setVisibility(View.VISIBLE);
                mFeedAdWorker.show();
            } else {
                ahd.a("====静态图广告还没准showFeedImgAd备好");
                // When the ad is not ready, this starts a load rather than waiting. The game can
                // poll imgAdIsReady and call this method again to show the ad.
                mFeedAdWorker.load();
            }
        }
    }

    private AdWorker mBannerAdWorker;

    /**
     * Uses whichever container testFeed or testFeedSelf set last, so one of them must run before
     * this. The banner worker is bound to the container current at its first call and shows itself
     * as soon as a load succeeds.
     */
    public void testBanner() {
        mFeedFrameLayout.removeAllViewsInLayout();
        mFeedFrameLayout.setVisibility(View.VISIBLE);
        if (mBannerAdWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            // As with the other workers, the container is fixed at construction. Later changes to
            // mFeedFrameLayout move where close hides, not where the banner renders.
            params.setBannerContainer(mFeedFrameLayout);
            aem adConfig = new aem("1122");
            mBannerAdWorker = new AdWorker((Activity) mainActive, adConfig, params, new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (mBannerAdWorker != null) {
                        mBannerAdWorker.show();
                    }
                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // The close button and background found by init appear only once the banner is
                    // actually shown, not when loading starts.
                    mCloseBtn.setVisibility(View.VISIBLE);
                    mFeedBg.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Hides three views: the current feed container, the close button and the
                    // background. Each is hidden with INVISIBLE, so the layout keeps its space.
                    mFeedFrameLayout.setVisibility(View.INVISIBLE);
                    mCloseBtn.setVisibility(View.INVISIBLE);
                    mFeedBg.setVisibility(View.INVISIBLE);
                }
            });
        }
        mBannerAdWorker.load();
    }

    private AdWorker mFeedSelfAdWorker;
    /**
     * Set by init from close_btn. Only the banner's show and close callbacks change its
     * visibility.
     */
    private ImageView mCloseBtn;
    /**
     * Set by init from feed_bg. It is shown and hidden together with the close button.
     */
    private View mFeedBg;

    /**
     * Makes the given layout the current feed container, empties it and makes it visible. The
     * first call builds a worker that renders through a custom factory, and the ad is shown as
     * soon as it loads.
     */
    public void testFeedSelf(FrameLayout layout) {
        mFeedFrameLayout = layout;
        mFeedFrameLayout.removeAllViewsInLayout();
        mFeedFrameLayout.setVisibility(View.VISIBLE);
        if (mFeedSelfAdWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(mFeedFrameLayout);
            // The factory is registered only with this worker. The other feed and banner workers
            // keep the default rendering.
            params.setCusStyleRenderFactory(new INativeAdRenderFactory() {
                @Override
                public INativeAdRender getNativeAdRender(int style, Context context, ViewGroup parentView, NativeAd<?> nativeAd) {
                    // The style, context, parentView and nativeAd arguments are all left unused
                    // here. mFeedFrameLayout is read when the ad renders, not when the factory is
                    // built, so the render targets whichever container was set most recently.
                    return new NativeAdRender(AppActivity.getContext(), mFeedFrameLayout);
                }
            });
            aem adConfig = new aem("1121");
            mFeedSelfAdWorker = new AdWorker((Activity) mainActive, adConfig, params, new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    ahd.a("===静态图广告onAdLoaded");
                    if (mFeedSelfAdWorker != null) {
                        // Shows on every successful load. Each call to testFeedSelf therefore ends
                        // in a new show unless loading fails.
                        mFeedSelfAdWorker.show();
                    }
                }

                @Override
                public void onAdFailed(String msg) {
                    ahd.a("===静态图广告onAdFailed " + msg);
                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    ahd.a("===静态图广告onAdShowed");
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    ahd.a("===静态图广告onAdClosed");
                    // Hides the container that is current at close time. If testFeed or
                    // testFeedSelf has replaced mFeedFrameLayout since the worker was built, that
                    // container may differ from the one the ad was placed in.
                    mFeedFrameLayout.setVisibility(View.INVISIBLE);
                }
            });
        }
        mFeedSelfAdWorker.load();
    }
}
