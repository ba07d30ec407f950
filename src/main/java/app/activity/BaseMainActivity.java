/*
 * Holds a host Activity and drives its startup for a game screen. onActivityCreate binds the
 * activity, lays a full-screen splash over the content, initializes PrefStore, creates a
 * main-thread handler, logs the Android ID, asks for storage permission, keeps the screen on and
 * finally calls the subclass's initGame. The class is not itself an Activity, so the host must
 * forward its create, resume and pause calls to it. The splash stays up until hideSplash is
 * called, and the resume and pause counters only ever grow.
 */
package app.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jhs.nowcatfight.R;

import java.util.ArrayList;
import java.util.List;

import app.util.PrefStore;

public abstract class BaseMainActivity {
    public Activity activity = null;
    public Handler handler;
    public List<String> pendingPermissions = new ArrayList<>();
    public Boolean splashShown = false;
    protected View splashView;
    public int pauseCount = 0;
    public int resumeCount = 0;
    protected String logTag = "MainBase";



    protected abstract void initGame();

    /**
     * Collects the listed permissions not yet granted into pendingPermissions. When that list is
     * empty it returns without prompting; otherwise the system dialog is shown with request code
     * 0.
     */
    public void requestPermissions() {

        // 这里我们先只申请存储权限吧
        String[] permList = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        // 这里要申请的权限，如果用户已经是允许的，那么就不需要申请
        pendingPermissions.clear();
        for (int i = 0; i < permList.length; i++) {
            if (ContextCompat.checkSelfPermission(this.activity, permList[i]) != PackageManager.PERMISSION_GRANTED) {
                pendingPermissions.add(permList[i]);
            }
        }

        // 没有需要申请的权限
        if (pendingPermissions.size() == 0) {
            return;
        }

        ActivityCompat.requestPermissions(this.activity, permList, 0);

    }


    // 绑定activity
    protected void bindActivity(Activity at) {
        // Only the first activity bound is kept; later calls are ignored.
        if (activity == null) {
            activity = at;
        }
    }

    /**
     * bindActivity must come first because showSplash and PrefStore.init read the bound activity.
     * initGame comes last so the subclass starts with the handler and preferences ready.
     */
    public void onActivityCreate(Activity activity, Bundle savedInstanceState) {
        bindActivity(activity);
        showSplash();
        PrefStore.init(this.activity);
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Returning false hands messages on to Handler.handleMessage; Runnables posted to
                // this handler still run on the main thread.
                return false;
            }
        });

        String did = getAndroidId();
        Log.i(logTag, "==did==" + did);

        //申请权限
        requestPermissions();
        //屏幕常亮
        setKeepScreenOn(this.activity, true);
        //初始化游戏
        initGame();
    }


    public void showSplash() {

        if (splashShown) {
            return;
        }
        // The splash is inflated and added once; later calls only make the same view visible
        // again.
        if (splashView == null) {
            splashView = activity.getLayoutInflater().inflate(R.layout.sg_splash, null);
            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            activity.addContentView(splashView, frameLayoutParams);
        } else {
            splashView.setVisibility(View.VISIBLE);
        }
    }

    public void hideSplash() {
        if (splashView == null) {
            return;
        }
        // GONE keeps the view attached so showSplash can reuse it.
        splashView.setVisibility(View.GONE);
    }

    //生命周期
    public void onResume() {
        resumeCount++;
    }

    // 生命周期
    public void onPause() {
        pauseCount++;
    }


    public void setKeepScreenOn(Activity activity, boolean keepScreenOn) {
        Window w = activity.getWindow();
        if (keepScreenOn) {
            w.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            w.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

    }


    public String getAndroidId() {
        String androidId = "";
        try {
            // Any Throwable, including one from a null activity, leaves the result as the empty
            // string.
            androidId = Settings.Secure.getString(activity.getApplication().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Throwable e) {
        }

        return androidId;
    }
}
