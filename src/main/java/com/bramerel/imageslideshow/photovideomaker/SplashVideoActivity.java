/*
 * Asks the app-wide ad manager to load an app-open ad, then asks it to show one, passing a
 * callback. Only onAdComplete moves on: it opens My Studio and finishes the splash.
 */
package com.bramerel.imageslideshow.photovideomaker;

import android.content.Intent;
import android.os.Bundle;

import com.bramerel.imageslideshow.photovideomaker.myalbum.MyAlbumVideoActivity;
import com.bramerel.imageslideshow.photovideomaker.utils.admanager.AppOpenAdManager;

import unnamed.BaseActivity;

/**
 * The launcher: shows an app-open ad when one is ready, then hands over to the home screen.
 */
public class SplashVideoActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        AppOpenAdManager adManager = MyApplication.getInstance().getAppOpenAdManager();
        adManager.fetchAd(this);
        adManager.showAdIfAvailable(this, new AppOpenAdManager.AdShowCallback() {
            @Override
            public void onAdDismissed() {
            }

            @Override
            public void onAdComplete() {
                // finish() removes the splash from the back stack, so Back from My Studio leaves
                // the app instead of coming back here.
                startActivity(new Intent(SplashVideoActivity.this, MyAlbumVideoActivity.class));
                finish();
            }

            @Override
            public void onAdFailed() {
            }
        });
    }
}
