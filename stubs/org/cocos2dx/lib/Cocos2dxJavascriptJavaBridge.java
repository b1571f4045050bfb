// Stand-in for the Cocos2d-x engine's bridge: no engine runs here, so the script is only logged.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String value) {
        Log.i("Cocos2dxJSBridge", value);
    }
}
