package com.bramerel.imageslideshow.photovideomaker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;

import com.blankj.utilcode.util.UtilsFileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import java.util.function.BooleanSupplier;

/** What the host (Robolectric) does not do by itself, shared by the tests. */
final class TestHost {
    private TestHost() {
    }

    /** Starts utilcode's file provider from the manifest (UriUtils.file2Uri hands out its uris). */
    static void startFileProvider() {
        Application app = RuntimeEnvironment.getApplication();
        ProviderInfo info = new ProviderInfo();
        info.authority = app.getPackageName() + ".utilcode.fileprovider";
        info.packageName = app.getPackageName();
        info.applicationInfo = app.getApplicationInfo();
        info.grantUriPermissions = true;
        info.metaData = new Bundle();
        info.metaData.putInt("android.support.FILE_PROVIDER_PATHS", com.blankj.utilcode.R.xml.util_code_provider_paths);
        Robolectric.buildContentProvider(UtilsFileProvider.class).create(info);
    }

    /** Runs the main looper until the condition holds (work on other threads included), 10 s at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Builds and shows the activity with GL ES 2.0 reported, so its GPUImageView inflates. */
    static <T extends Activity> T startWithGl(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) controller.get().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        return controller.setup().get();
    }

    /** GPUImage's read-back waits for a GL thread that never renders here: it hands back the input. */
    @Implements(GPUImage.class)
    public static class ShadowGPUImage {
        @Implementation
        protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
            return bitmap;
        }
    }
}
