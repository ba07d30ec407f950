/*
 * Delivers bridge results to the Cocos JavaScript layer through one shared instance; sendToJs logs
 * each result, then evaluates it on the game thread.
 */
package com.garvovo.platforms.admob.bridge;

import app.util.Logger;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;

/**
 * 在游戏线程中把回调结果交给 Cocos 的 JS 层执行
 */
public class CocosBridge extends AdBridge {
    public static CocosBridge instance = new CocosBridge();

    private CocosBridge() {
    }

    @Override
    public void sendToJs(String callbackName, String result) {
        Logger.log(adBridgeTag, callbackName + "回调结果：" + result);
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                // Builds a call such as name(result), inserting result verbatim as the argument.
                CocosJavascriptJavaBridge.evalString(callbackName + "(" + result + ")");
            }
        });
    }
}
