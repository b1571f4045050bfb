package org.cocos2dx.javascript.bridge;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * 通知cocos: hands events to the game's JavaScript.
 */
public class JSFunction {

    private static JSFunction mInstance;

    public static JSFunction getInstance() {
        if (mInstance == null) {
            mInstance = new JSFunction();
        }
        return mInstance;
    }

    /**
     * Calls the game's window.notifyVideoEvent with the event, e.g. "success" when a rewarded video closes.
     */
    public void notifyVideoEvent(String event) {
        Cocos2dxJavascriptJavaBridge.evalString("window.notifyVideoEvent(\"" + event + "\");");
    }
}
