/*
 * Handles calls from a JavaScript layer. Each public method takes a JSON string and acts on the
 * shared AdmobPlatform instance (its activity, handler, counters and splash). Where there is an
 * answer, it hands a JSON payload to sendToJs under a name produced by toCallbackName. Subclasses
 * decide how callback names are formed and how text reaches the script side.
 */
package app.bridge;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.util.Logger;
import app.util.PrefStore;
import com.garvovo.platforms.admob.AdmobPlatform;

public abstract class JsBridgeHandler {

    protected String tag = JsBridgeHandler.class.getSimpleName();

    public abstract String toCallbackName(String name);


    /**
     * Logs the raw text, then requires it to be a JSON object; other input makes Gson throw out of
     * the calling method.
     */
    protected  JsonObject parseRequest(String name, String param) {
        Logger.log(tag, name + "请求参数：" + param);
        return JsonParser.parseString(param).getAsJsonObject();
    }

    public void setItem(String param) {
        JsonObject data = parseRequest("setItem", param);
        String key = "";
        String value = "";
        if (data.has("key")) {
            key = data.get("key").getAsString();
        }
        if (data.has("value")) {
            value = data.get("value").getAsString();
        }
        // A missing key yields an empty key and nothing is stored; a missing value is stored as
        // the empty string.
        if (key.equals("")) {
            return;
        }
        PrefStore.put(AdmobPlatform.instance.activity, key, value);
    }

    public void getAppInfo(String ignored) {
        Activity activity = AdmobPlatform.instance.activity;

        PackageInfo pInfo = null;
        try {
            pInfo = activity.getPackageManager().getPackageInfo(AdmobPlatform.instance.activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // If the package lookup fails, no callback is sent at all.
        if (pInfo == null) {
            return;
        }

        String versionName = pInfo.versionName;
        int versionCode = pInfo.versionCode;

        JsonObject data = new JsonObject();

        data.addProperty("versionName", versionName);
        data.addProperty("versionCode", versionCode);

        sendToJs(toCallbackName("getAppInfoResult"), data.toString());
    }


    public void getLaunchData(String ignored) {
        JsonObject data = new JsonObject();

        // The pause counter is sent under sType and the resume counter under sGameid.
        data.addProperty("sType", AdmobPlatform.instance.pauseCount);
        data.addProperty("sGameid", AdmobPlatform.instance.resumeCount);

        sendToJs(toCallbackName("getLaunchDataResult"), data.toString());
    }

    public void hideLoading(String param) {
        parseRequest("hideLoading", param);
        // Posted through the main-looper handler so the splash view is changed on the main thread;
        // this needs onActivityCreate to have created the handler.
        AdmobPlatform.instance.handler.post(new Runnable() {
            @Override
            public void run() {
                AdmobPlatform.instance.hideSplash();
            }
        });
    }


    public void getUuid(String ignored) {

        String androidId = AdmobPlatform.instance.getAndroidId();

        // Sent as a JSON string, since sendToJs splices it into JS source. It is "" when the
        // Android ID could not be read.
        sendToJs(toCallbackName("getUuid"), new Gson().toJson(androidId));
    }

    public void naviToApp(String param) {
        JsonObject data = parseRequest("naviToApp", param);
        int gameid = 0;
        String url = "";
        String urlFail = "";
        if (data.has("gameid")) {
            gameid = data.get("gameid").getAsInt();
        }
        if (data.has("url")) {
            url = data.get("url").getAsString();
        }
        if (data.has("url_fail")) {
            urlFail = data.get("url_fail").getAsString();
        }
        String jumpUrl = url + "?gameid=" + gameid;

        try {

            if (jumpUrl.equals("")) {
                return;
            }
            Uri uri = Uri.parse(jumpUrl);
            Intent it = new Intent("android.intent.action.VIEW", uri);
            AdmobPlatform.instance.activity.startActivity(it);

        } catch (Exception e) {

            if (urlFail.equals("")) {
                return;
            }

            try {
                Uri uri = Uri.parse(urlFail);
                Intent it = new Intent("android.intent.action.VIEW", uri);
                AdmobPlatform.instance.activity.startActivity(it);
            } catch (Exception ignore) {
            }
        }


    }

    public abstract void sendToJs(String name, String param);
}
