package com.bramerel.imageslideshow.photovideomaker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.UtilsFileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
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

    /** Tells the host's MediaPlayer the bundled tracks (8 s each) at the uris the music screen hands it, once copied. */
    static void registerBundledMusic() throws Exception {
        startFileProvider();
        Application app = RuntimeEnvironment.getApplication();
        for (String name : new String[]{"Cloud", "HappyKid"}) {
            File file = new File(MyApplication.getInstance().getMusicPath(), name + ".mp3");
            assertTrue(file.createNewFile());
            Uri uri = UriUtils.file2Uri(file);
            assertTrue(file.delete());
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(8000, 0));
        }
    }

    /** Runs the main looper until the condition holds (work on other threads included), 10 s at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The first view of the type in a view tree (depth first), or null. */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
