// Stand-in for the ad SDK's logger, which no registry serves.
package com.umeng.umzid.pro;

import android.util.Log;

public class ahd {

    public static void a(String msg) {
        Log.i("ahd", msg);
    }
}
