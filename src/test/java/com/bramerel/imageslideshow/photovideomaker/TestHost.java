package com.bramerel.imageslideshow.photovideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.UtilsFileProvider;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import unnamed.MyPhoto;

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

    /** Three photos of different shapes made with ffmpeg, so the shown one can be told apart. */
    static ArrayList<MyPhoto> makePhotos() throws Exception {
        ArrayList<MyPhoto> photos = new ArrayList<>();
        String[] sizes = {"90x160", "160x90", "100x100"};
        for (int i = 0; i < sizes.length; i++) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".png");
            Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "color=c=red:s=" + sizes[i],
                    "-frames:v", "1", file.getPath()).inheritIO().start();
            assertEquals(0, ffmpeg.waitFor());
            photos.add(new MyPhoto(i, "photo" + i, Uri.fromFile(file).toString(), file.getPath()));
        }
        return photos;
    }

    /** Writes a photo of one colour, in the given format, to the file. */
    static void writePhoto(File file, int width, int height, int color, Bitmap.CompressFormat format) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        }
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

    /** A new default EventBus, as in a new process: screens of earlier tests stay subscribed to the old one. */
    static void freshEventBus() throws ReflectiveOperationException {
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The launcher screen once it has handed over to My Studio (that start taken off the host's list). */
    static SplashVideoActivity launcher() {
        SplashVideoActivity splash = Robolectric.buildActivity(SplashVideoActivity.class).setup().get();
        shadowOf(splash).getNextStartedActivity();
        return splash;
    }

    /** Runs the main looper until the condition holds (work on other threads included), 10 s at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * The host's MediaStore (authority "media"): each query of a content uri answers the rows a
     * test put under that uri, with the columns asked for.
     */
    public static class MediaStoreRows extends ContentProvider {
        private final Map<Uri, List<ContentValues>> rows = new HashMap<>();

        static MediaStoreRows start() {
            return Robolectric.setupContentProvider(MediaStoreRows.class, "media");
        }

        void put(Uri uri, ContentValues row) {
            rows.computeIfAbsent(uri, u -> new ArrayList<>()).add(row);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            List<ContentValues> list = rows.getOrDefault(uri, new ArrayList<>());
            String[] columns = projection != null ? projection
                    : list.isEmpty() ? new String[0] : list.get(0).keySet().toArray(new String[0]);
            MatrixCursor cursor = new MatrixCursor(columns);
            for (ContentValues row : list) {
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    values[i] = row.get(columns[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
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
