/*
 * Base for ad adapters: subclasses load and release ads, while shared flags track initialization,
 * loading, loaded and showing state. createResult turns that state into an AdError tagged with the
 * ad type label and unit ID.
 */
package app.ads.adapter;

import com.google.gson.JsonObject;

import app.ads.error.AdErrorHandler;
import app.ads.model.AdType;
import app.ads.model.CloseSource;
import app.ads.model.ErrorCode;
import app.ads.model.EventResult;

public abstract class AdAdapter {

    public abstract void loadAd(JsonObject extra, AdErrorHandler errorHandler);

    // 根据自身状态构造一个错误或成功的初始result
    protected AdErrorHandler.AdError createResult(EventResult eventResult, ErrorCode code) {
        AdErrorHandler.AdError result = new AdErrorHandler.AdError(eventResult, code);
        JsonObject data = new JsonObject();
        data.addProperty("ad_type", adConfig.getLabel());
        data.addProperty("unitid", unitId);
        result.setData(data);

        ErrorCode errorCode = code;
        // The adapter's state overrides the passed code in a fixed priority: not initialized, then
        // showing, then loading, then not loaded. For example, an initialized, loaded adapter that
        // is showing yields SHOW_SHOWING; only an initialized, idle, loaded adapter keeps the
        // given code.
        if (!initialized) {
            errorCode = ErrorCode.INIT_NOT_INIT;
        } else if (showing) {
            errorCode = ErrorCode.SHOW_SHOWING;
        } else if (loading) {
            errorCode = ErrorCode.LOAD_LOADING;
        } else if (!loaded) {
            errorCode = ErrorCode.LOAD_NOT_LOADED;
        }

        result.setErrorCode(errorCode);

        return result;
    }

    // 资源释放，销毁
    public abstract void release();

    public void handleEvent(CloseSource closeSource){

    }


    // 广告位ID
    protected String unitId = null;
    // 广告类型
    public AdType adConfig = null;
    // 供应商初始化
    public boolean initialized = false;
    // 加载中
    protected boolean loading = false;
    // 已经加载
    protected boolean loaded = false;
    // 展示中
    public boolean showing = false;

    protected String adName = "";

}
