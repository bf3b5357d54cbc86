/*
 * Loads and shows a single app-open ad and tracks whether one is cached, loading or on screen.
 * fetchAd starts a request only when no fresh ad is cached and no load is pending; the load
 * callback stores the ad and its load time. showAdIfAvailable displays the cached ad on the given
 * activity and reports to an AdShowCallback. In every outcome, onAdComplete follows onAdDismissed
 * or onAdFailed. An ad stays usable for four hours after loading, and a shown ad is discarded, so
 * fetchAd must run again before the next show.
 */
package com.bramerel.imageslideshow.photovideomaker.utils.admanager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.LogUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.bramerel.imageslideshow.photovideomaker.MyApplication;

import java.util.Date;

public class AppOpenAdManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Holds at most one loaded ad. It is set to null after dismissal or a failed show, which keeps
     * isAdAvailable false until the next successful load.
     */
    public AppOpenAd appOpenAd = null;
    public boolean isLoadingAd = false;
    public boolean isShowingAd = false;
    /**
     * Epoch milliseconds of the last successful load, 0 until then.
     */
    public long loadTime = 0;
    /**
     * Set on the start and resume of each activity, and cleared only when that same activity is
     * destroyed. The show path here takes its activity from the caller instead.
     */
    public Activity currentActivity;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;

    /**
     * 构造函数。
     *
     * @param myApplication 全局的Application。
     */
    public AppOpenAdManager(MyApplication myApplication) {
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public final AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Both conditions must hold: an ad loaded five hours ago is non-null but fails the four-hour
     * check, so it counts as absent and a new fetch is allowed.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /**
     * 开始预加载广告。
     *
     * @param context 上下文。
     */
    public void fetchAd(Context context) {
        // 检查广告是否可用。
        if (isAdAvailable() || isLoadingAd) {
            return;
        }
        LogUtils.e("fetchAd");
        // Set before the request so that a second fetchAd during loading returns early instead of
        // starting a parallel load. Both load callbacks reset it.
        isLoadingAd = true;
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        LogUtils.e("onAdLoaded");
                        appOpenAd = ad;
                        isLoadingAd = false;

                        // Freshness is measured from when the ad arrived, not from when it is
                        // shown.
                        loadTime = new Date().getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // 处理错误。
                        LogUtils.e(loadAdError.toString());
                        // No ad is stored on failure, so the next fetchAd call tries again.
                        isLoadingAd = false;
                    }
                };
        AppOpenAd.load(
                context, "YOUR_APP_OPEN_AD_UNIT_ID", createAdRequest(), loadCallback);
    }

    /**
     * 如果应用程序打开广告可用，则将其显示。
     *
     * @param activity 当前活动。
     */
    public void showAdIfAvailable(@NonNull final Activity activity, @NonNull AdShowCallback callback) {
        // 如果应用程序打开广告已显示，则不执行任何操作。
        if (isShowingAd) {
            LogUtils.e("The app open ad is already showing.");
            return;
        }

        // 如果应用程序打开广告不可用，请处理一个错误。
        if (!isAdAvailable()) {
            LogUtils.e("The app open ad is not ready yet.");
            // Even when nothing is ready, the caller gets onAdFailed and then onAdComplete, so it
            // can carry on exactly as after a failed show.
            callback.onAdFailed();
            callback.onAdComplete();
            return;
        }

        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        LogUtils.e("onAdDismissedFullScreenContent ");
                        appOpenAd = null;
                        isShowingAd = false;

                        callback.onAdDismissed();
                        callback.onAdComplete();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        LogUtils.e("onAdFailedToShowFullScreenContent: " + adError.getMessage());

                        appOpenAd = null;
                        isShowingAd = false;

                        callback.onAdFailed();
                        callback.onAdComplete();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        isShowingAd = true;
                    }
                };

        // The callback is attached before show so that dismissal or failure reaches this object
        // and clears appOpenAd and isShowingAd.
        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        // Setting the flag before show makes any call that arrives while the ad is up return at
        // the first check, without touching its callback.
        isShowingAd = true;
        appOpenAd.show(activity);
    }

    /**
     * 检查广告是否可以在给定时间内显示。
     *
     * @param numHours 我们希望广告的加载时间不超过多少小时。
     * @return Ad load time是否在给定的小时数之内。
     */
    public final boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Works in epoch milliseconds. With numHours 4 the limit is 14,400,000 ms, so a load 3 h
        // 59 min ago passes, while one exactly 4 h ago fails because the comparison is strict.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000 * numHours;
        return (dateDifference < numMilliSecondsPerHour);
    }

    // ActivityLifecycleCallback 方法的实现。
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the recorded activity clears the reference, so a screen destroyed behind it leaves it.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    public interface AdShowCallback {
        void onAdDismissed();

        void onAdComplete();

        void onAdFailed();
    }
}
