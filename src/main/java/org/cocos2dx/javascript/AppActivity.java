/*
 * Main activity: it records itself in a static field for getContext, sets the activity_main
 * layout, starts the SDKAds singleton with itself and tears SDKAds down when destroyed.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import org.cocos2dx.javascript.service.sdk.SDKAds;

/**
 * 启动页: shows the ad views and starts the ad service.
 */
public class AppActivity extends Activity {

    private static AppActivity mActivity;

    public static Context getContext() {
        return mActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before init, so getContext already returns this activity while SDKAds starts.
        mActivity = this;
        setContentView(R.layout.activity_main);
        SDKAds.getInstance().init(this);
    }

    @Override
    protected void onDestroy() {
        SDKAds.getInstance().onDestroy();
        super.onDestroy();
    }
}
