package com.bramerel.imageslideshow.photovideomaker;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.bramerel.imageslideshow.photovideomaker.utils.admanager.AppOpenAdManager;
import com.bramerel.imageslideshow.photovideomaker.utils.admanager.AppOpenAdResumeManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.TextItem;

/**
 * The application: the app-wide managers, the download folders and the state the text screens share.
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    /** Video pixels per preview pixel, set by the screen that shows the preview. */
    public static float scale = 1f;

    /** The texts on the video being edited, in the order they were added. */
    public static List<TextItem> textItems = new ArrayList<>();

    private AppOpenAdManager appOpenAdManager;
    private AppOpenAdResumeManager appOpenAdResumeManager;
    private AppComponent appComponent;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        appOpenAdManager = new AppOpenAdManager(this);
        appOpenAdResumeManager = new AppOpenAdResumeManager(this);
        appComponent = DaggerAppComponent.create();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public AppOpenAdManager getAppOpenAdManager() {
        return appOpenAdManager;
    }

    public AppOpenAdResumeManager getAppOpenAdResumeManager() {
        return appOpenAdResumeManager;
    }

    public String getMusicPath() {
        return folder("music");
    }

    public String getFilterPath() {
        return folder("filter");
    }

    public String getFramePath() {
        return folder("frame");
    }

    private String folder(String name) {
        File dir = new File(getFilesDir(), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
