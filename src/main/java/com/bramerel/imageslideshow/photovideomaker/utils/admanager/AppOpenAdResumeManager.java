/*
 * Shows an app-open ad when the whole app returns to the foreground, and keeps one ad preloaded
 * for that. The constructor registers for activity callbacks, observes the process lifecycle and
 * starts the first load. On process start, onMoveToForeground checks for excluded screens, a
 * one-time skip flag and a lasting block flag, then calls showAdIfAvailable. Each show outcome,
 * including having no ad ready, ends in onAdComplete and a new fetch, so a replacement is
 * requested as soon as an ad is used or missed.
 */
package com.bramerel.imageslideshow.photovideomaker.utils.admanager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.LogUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.bramerel.imageslideshow.photovideomaker.MyApplication;
import com.bramerel.imageslideshow.photovideomaker.SplashVideoActivity;
import com.bramerel.imageslideshow.photovideomaker.VideoPlayerActivity;
import com.bramerel.imageslideshow.photovideomaker.intro.IntroVideoActivity;

import java.util.Date;

public class AppOpenAdResumeManager implements Application.ActivityLifecycleCallbacks,
        LifecycleObserver {
    public AppOpenAd appOpenAd = null;
    public boolean isLoadingAd = false;
    public boolean isShowingAd = false;
    public long loadTime = 0;
    public Activity currentActivity;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * One-shot flag set by skipNextForegroundAd. It is consumed by the next onMoveToForeground
     * that gets past the screen check, which suppresses exactly one ad.
     */
    public boolean skipNextForeground = false;
    /**
     * Lasting flag: while it is true, every foreground event is ignored until unblockForegroundAd
     * clears it.
     */
    public boolean foregroundAdBlocked = false;

    public AppOpenAdResumeManager(MyApplication myApplication) {
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Preloading here lets the first return to the foreground find an ad already cached.
        fetchAd(myApplication);
    }

    public final AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    public boolean isAdShowing() {
        return isShowingAd;
    }

    public void fetchAd(@NonNull Context context) {
        // Returns without a request when a fresh ad is cached or a load is pending, so the
        // repeated fetches from the show paths never stack up.
        if (isAdAvailable() || isLoadingAd)
            return;
        LogUtils.e("load Open App Resume");
        isLoadingAd = true;
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        LogUtils.e("onAdLoaded");
                        appOpenAd = ad;
                        isLoadingAd = false;

                        loadTime = new Date().getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        LogUtils.e(loadAdError.toString());
                        isLoadingAd = false;
                    }
                };
        AppOpenAd.load(
                context, "YOUR_RESUME_AD_UNIT_ID", createAdRequest(), loadCallback);
    }

    /**
     * 如果应用程序打开广告可用，则将其显示。
     */
    public void showAdIfAvailable(@NonNull final Activity activity,
                                  @NonNull ResumeAdCallback callback) {
        // 如果广告已在显示，则不执行任何操作。
        if (isShowingAd) {
            LogUtils.e("The app open ad is already showing.");
            return;
        }

        // 如果广告不可用，则通知回调并重新加载。
        if (!isAdAvailable()) {
            LogUtils.e("The app open ad is not ready yet.");
            // Unlike the no-ad path in AppOpenAdManager, a missing ad triggers a reload here, so
            // the next foreground event may find one ready.
            callback.onAdComplete();
            fetchAd(activity);
            return;
        }

        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // 将AppOpenAd对象设置为“空值。”
                        LogUtils.e("onAdDismissedFullScreenContent ");
                        appOpenAd = null;
                        isShowingAd = false;

                        // The spent ad is dropped and a replacement is requested at once. fetchAd
                        // goes ahead because appOpenAd is now null.
                        callback.onAdComplete();
                        fetchAd(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        LogUtils.e("onAdFailedToShowFullScreenContent: " + adError.getMessage());
                        appOpenAd = null;
                        isShowingAd = false;

                        callback.onAdComplete();
                        fetchAd(activity);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                };

        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        // Set before show, so while the ad is up onActivityStarted leaves currentActivity
        // unchanged and further show calls return early.
        isShowingAd = true;
        // The ad is shown on currentActivity. The activity argument is used only as the context
        // for reloads.
        appOpenAd.show(currentActivity);
    }

    /**
     * 应用进入前台时，如果条件允许则显示广告。
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        // Returning here means no ad appears over these three screens, and a pending
        // skipNextForeground stays set for a later event.
        if (currentActivity instanceof SplashVideoActivity || currentActivity instanceof IntroVideoActivity || currentActivity instanceof VideoPlayerActivity)
            return;
        if (skipNextForeground) {
            skipNextForeground = false;
            return;
        }
        // Checked after the skip flag, so a pending skip is used up even when the block is also
        // on.
        if (foregroundAdBlocked) return;
        // The callback does nothing because the foreground path has nothing to resume once the ad
        // ends.
        showAdIfAvailable(currentActivity, new ResumeAdCallback() {
            @Override
            public void onAdComplete() {
            }
        });
    }

    /**
     * 暂时禁止接下来的 App Open 广告显示.
     */
    public void blockForegroundAd() {
        foregroundAdBlocked = true;
    }

    /**
     * Affects only the next foreground event that passes the screen check; later ones can show ads
     * again.
     */
    public void skipNextForegroundAd() {
        skipNextForeground = true;
    }

    public void unblockForegroundAd() {
        foregroundAdBlocked = false;
    }

    /**
     * 检查广告是否可以在给定时间内显示。
     *
     * @param numHours 我们希望广告的加载时间不超过多少小时。
     * @return Ad load time是否在给定的小时数之内。
     */
    public final boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Strict comparison in epoch milliseconds: with numHours 4 the limit is 14,400,000 ms, so
        // an ad loaded exactly four hours ago is already stale.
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
        // While an ad is showing, newly started activities do not replace currentActivity, but
        // onActivityResumed below still does.
        if (!isShowingAd) {
            currentActivity = activity;
        }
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

    public interface ResumeAdCallback {
        void onAdComplete();
    }
}
