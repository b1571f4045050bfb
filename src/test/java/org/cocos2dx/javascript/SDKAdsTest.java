/*
 * Robolectric tests of the SDKAds singleton, driven through AppActivity, whose startup calls
 * SDKAds.init. Each test preloads and shows ad slots and flushes the main looper so that posted ad
 * loads answer. It then checks results through log lines: AdWorker's "show" messages, scripts sent
 * to the game under Cocos2dxJSBridge, and load failures under ahd, along with toasts and view
 * state. A load answers only when the looper is idled, so the order of idle and show calls decides
 * whether a slot is ready.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xmiles.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.xmiles.sceneadsdk.adcore.core.AdWorker;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.javascript.service.sdk.SDKAds;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SDKAdsTest {

    /**
     * Toast text that SDKAds shows when no slot has an ad ready; compared as is.
     */
    private static final String NOT_READY = "广告未就绪，请稍后再试";

    /**
     * Script that JSFunction.notifyVideoEvent sends for a finished rewarded video; FAIL is the one
     * for an unrewarded close.
     */
    private static final String SUCCESS = "window.notifyVideoEvent(\"success\");";

    private static final String FAIL = "window.notifyVideoEvent(\"fail\");";

    private ActivityController<AppActivity> app;

    private AppActivity activity;

    private SDKAds ads;

    @Before
    public void start() {
        // setup() runs create, start and resume, so onCreate's SDKAds.init has already run here.
        app = Robolectric.buildActivity(AppActivity.class).setup();
        activity = app.get();
        ads = SDKAds.getInstance();
    }

    @After
    public void stop() {
        // Skipped when a test has destroyed the activity itself, as
        // destroyReleasesEveryWorkerAndALaterPreloadBuildsAFreshOne does.
        if (!activity.isDestroyed()) {
            app.destroy();
        }
    }

    private static void idle() {
        // AdWorker.load posts its answer to the main looper, so loads complete only when this
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> logs(String tag, String prefix) {
        // ShadowLog keeps the messages logged under each tag; an empty prefix keeps all of them.
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith(prefix)).collect(Collectors.toList());
    }

    private static List<String> toGame() {
        return logs("Cocos2dxJSBridge", "");
    }

    private static List<String> shown() {
        // AdWorker.show logs only after its readiness check passes, so this lists the shows that
        // actually happened.
        return logs("AdWorker", "show ");
    }

    @Test
    public void startHandsTheRunningActivityToTheAdService() {
        assertSame(activity, AppActivity.getContext());
        assertSame(activity, ads.getContext());
    }

    /**
     * A show with no banner container fires showed, video finish, reward finish and closed at
     * once, so SUCCESS arrives without idling. The second show works only because closing reloaded
     * slot 1001 and idle let that load answer.
     */
    @Test
    public void closingARewardVideoTellsTheGameAndReloadsTheSlot() {
        ads.preLoadUnlockRewardVideo("1001");
        idle();
        ads.showUnlockVideoAd();
        assertEquals(List.of(SUCCESS), toGame());

        idle();
        ads.showUnlockVideoAd();
        assertEquals(List.of("show 1001", "show 1001"), shown());
        assertEquals(List.of(SUCCESS, SUCCESS), toGame());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closingARewardVideoBeforeItsRewardTellsTheGameItFailed() throws Exception {
        ads.preLoadUnlockRewardVideo("1001");
        idle();
        // Reflection reaches the worker's private listener so that callbacks can fire without a
        // reward finish; renaming either field breaks this test.
        Field worker = SDKAds.class.getDeclaredField("mUnlockRewardVideoAdWorker");
        worker.setAccessible(true);
        Field listener = AdWorker.class.getDeclaredField("listener");
        listener.setAccessible(true);
        SimpleAdListener video = (SimpleAdListener) listener.get(worker.get(ads));
        video.onAdShowed();
        video.onSkippedVideo();
        video.onAdClosed();
        assertEquals(List.of(FAIL), toGame());
    }

    @Test
    public void aSlotWithNoAdReadyFallsBackToThePublicSlotThenToAToast() {
        ads.preLoadPublicRewardVideo("1002");
        idle();
        // Not idled, so slot 1003 is still loading when shown and the ad from public slot 1002
        // plays instead.
        ads.preLoadLuckyRewardVideo("1003");
        ads.showLuckyVideoAd();
        assertEquals(List.of("show 1002"), shown());
        assertEquals(List.of(SUCCESS), toGame());

        // The sign slot was never loaded, and the public slot's reload after its close has not
        // been idled, so only the toast appears.
        ads.showSignVideoAd();
        assertEquals(NOT_READY, ShadowToast.getTextOfLatestToast());
        assertEquals(1, shown().size());
    }

    @Test
    public void aFailedLoadIsRetriedOnceUntilALoadSucceeds() {
        ads.preLoadBugRewardVideo("");
        idle();
        // The empty position id makes each load fail: the first failure plus one retry gives 2
        // logs, and a second preload adds only 1, so 3.
        assertEquals(2, logs("ahd", "====除虫广告加载失败").size());

        ads.preLoadBugRewardVideo("");
        idle();
        assertEquals(3, logs("ahd", "====除虫广告加载失败").size());
    }

    @Test
    public void fullVideoShowsAsSoonAsItLoads() {
        // Nothing shows before idle, because the load that triggers the show of 1119 answers only
        // then.
        ads.testFullVideo();
        assertTrue(shown().isEmpty());
        idle();
        assertEquals(List.of("show 1119"), shown());
    }

    @Test
    public void destroyReleasesEveryWorkerAndALaterPreloadBuildsAFreshOne() {
        ads.preLoadPublicRewardVideo("1004");
        idle();
        // AppActivity.onDestroy calls SDKAds.onDestroy here, so the public slot loaded with 1004
        // is no longer shown.
        app.destroy();
        ads.showPublicVideoAd();
        assertEquals(NOT_READY, ShadowToast.getTextOfLatestToast());

        ads.preLoadPublicRewardVideo("1005");
        idle();
        ads.showPublicVideoAd();
        assertEquals(List.of("show 1005"), shown());
    }

    @Test
    public void feedImageAdWaitsUntilShownAndLoadsAgainWhenCleared() {
        FrameLayout container = activity.findViewById(R.id.feed_container);
        ads.testFeed(container, true);
        idle();
        assertTrue(ads.imgAdIsReady());
        // The ad is loaded but the container stays GONE until showFeedImgAd.
        assertEquals(View.GONE, container.getVisibility());

        ads.showFeedImgAd();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        assertFalse(ads.imgAdIsReady());

        // Clears the container's children at once; the next ad is ready only after idle.
        ads.loadNextImgAd();
        assertEquals(0, container.getChildCount());
        idle();
        assertTrue(ads.imgAdIsReady());
    }

    @Test
    public void showingAFeedAdThatIsNotReadyOnlyStartsALoad() {
        FrameLayout container = activity.findViewById(R.id.feed_container);
        ads.testFeed(container, true);
        // Called before idle, so no ad is ready yet and the container stays GONE even after the
        // load answers.
        ads.showFeedImgAd();
        idle();
        assertTrue(ads.imgAdIsReady());
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void bannerShowsCloseButtonAndBackgroundAndClosingHidesAll() {
        FrameLayout container = activity.findViewById(R.id.feed_container);
        View closeButton = activity.findViewById(R.id.close_btn);
        View background = activity.findViewById(R.id.feed_bg);
        ads.testFeed(container, false);
        ads.testBanner();
        idle();
        assertEquals(View.VISIBLE, closeButton.getVisibility());
        assertEquals(View.VISIBLE, background.getVisibility());
        assertEquals(List.of("show 1122"), shown());

        // The click runs AdWorker's container listener, which fires onAdClosed; the close hides
        // all three views as INVISIBLE, not GONE.
        container.performClick();
        assertEquals(View.INVISIBLE, container.getVisibility());
        assertEquals(View.INVISIBLE, closeButton.getVisibility());
        assertEquals(View.INVISIBLE, background.getVisibility());
    }

    @Test
    public void selfRenderedFeedIsDrawnIntoTheContainerOnLoad() {
        FrameLayout container = activity.findViewById(R.id.feed_container);
        ads.testFeedSelf(container);
        idle();
        TextView drawn = (TextView) container.getChildAt(0);
        // The title and description that NativeAdRender writes both include the position id, so
        // 1121 appears in the drawn text.
        assertTrue(drawn.getText().toString().contains("1121"));
    }
}
