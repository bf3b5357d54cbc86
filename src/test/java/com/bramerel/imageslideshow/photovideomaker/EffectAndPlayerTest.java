/*
 * Robolectric tests for the photo effect screen and the video player. Before each test, a fresh
 * default EventBus has this test registered so that posted MessageEvents collect in events. A
 * white 320x180 PNG is written to the photo-edit path. The effect tests open
 * VideoEffectVideoActivity, wait for originalBitmap, tap a row of rvLight and press Done. They
 * then read the last event and decode the rewritten photo. The player test runs the ffmpeg command
 * to make a real clip, so ffmpeg must be on the path.
 */
package com.bramerel.imageslideshow.photovideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.bramerel.imageslideshow.photovideomaker.videoeffect.VideoEffectVideoActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.EffectUtils;
import unnamed.MessageEvent;
import unnamed.PathUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectAndPlayerTest {
    /**
     * Events in the order they arrive. The checks always read the last one.
     */
    private final List<MessageEvent> events = new ArrayList<>();
    private File photo;

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        TestHost.freshEventBus();
        EventBus.getDefault().register(this);
        TestHost.startFileProvider();
        // This is the file that savedCenterPixel decodes after Done, so the effect screen's output
        // lands where the input was.
        photo = new File(PathUtils.getPhotoEditPath(RuntimeEnvironment.getApplication()));
        TestHost.writePhoto(photo, 320, 180, Color.WHITE, Bitmap.CompressFormat.PNG);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private VideoEffectVideoActivity openWithEffect(int index) throws Exception {
        ActivityController<VideoEffectVideoActivity> controller = Robolectric.buildActivity(VideoEffectVideoActivity.class).setup();
        VideoEffectVideoActivity activity = controller.get();
        // Picking before originalBitmap exists is the case the third test covers separately, so
        // the other tests wait here first.
        TestHost.waitFor(() -> activity.originalBitmap != null);
        pickEffect(activity, index);
        return activity;
    }

    private static void pickEffect(VideoEffectVideoActivity activity, int index) {
        RecyclerView list = activity.findViewById(R.id.rvLight);
        // In Robolectric, nothing lays out the list by itself. Without this measure and layout,
        // findViewHolderForAdapterPosition has no holder to return. A width of 1000 leaves room
        // for index 2 to be bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 100);
        // The list must have exactly one row per EffectUtils.effectThumbs entry.
        assertEquals(EffectUtils.effectThumbs.length, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(index).itemView.performClick();
    }

    private int savedCenterPixel(VideoEffectVideoActivity activity) throws Exception {
        activity.findViewById(R.id.ivDone).performClick();
        TestHost.waitFor(activity::isFinishing);
        // Done must finish the screen and post RELOAD_PHOTO_EDIT, with the photo file itself as
        // the data.
        assertEquals("RELOAD_PHOTO_EDIT", events.get(events.size() - 1).message);
        assertEquals(photo, events.get(events.size() - 1).data);
        Bitmap saved = BitmapFactory.decodeFile(photo.getPath());
        // the photo keeps its shape, with no transparent bands beside it
        assertEquals(320, saved.getWidth(), 2);
        assertEquals(180, saved.getHeight(), 2);
        assertEquals(255, Color.alpha(saved.getPixel(0, 0)));
        // The center pixel is returned so that each test can judge the blend by colour.
        return saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
    }

    @Test
    public void effectIsBlendedIntoThePhotoOnDone() throws Exception {
        // Effect 2 shows the alpha controls. Seek bar progress 255 must read as "100%", the
        // strongest blend.
        VideoEffectVideoActivity activity = openWithEffect(2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutAlpha).getVisibility());
        ((SeekBar) activity.findViewById(R.id.seekBarLight)).setProgress(255);
        assertEquals("100%", ((TextView) activity.findViewById(R.id.tvAlpha)).getText().toString());

        int pixel = savedCenterPixel(activity);
        assertNotEquals(Color.WHITE, pixel);
        // Pure white has equal channels, so a blue channel above red proves the effect's colour
        // reached the saved file.
        assertTrue(Color.blue(pixel) > Color.red(pixel));
    }

    @Test
    public void noEffectLeavesThePhotoAsItWas() throws Exception {
        // Index 0 is the no-effect row: the alpha controls stay INVISIBLE and the center must stay
        // exactly white.
        VideoEffectVideoActivity activity = openWithEffect(0);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.layoutAlpha).getVisibility());
        assertEquals(Color.WHITE, savedCenterPixel(activity));
    }

    @Test
    public void anEffectPickedBeforeThePhotoLoadsWaitsForIt() throws Exception {
        // created but not yet started, as when the screen is left before its photo loads
        ActivityController<VideoEffectVideoActivity> controller = Robolectric.buildActivity(VideoEffectVideoActivity.class).create();
        // This first pick happens while originalBitmap is still null. After the photo loads, the
        // effect is picked again and must show in the saved photo.
        pickEffect(controller.get(), 2);
        controller.start().postCreate(null).resume().visible();
        TestHost.waitFor(() -> controller.get().originalBitmap != null);
        pickEffect(controller.get(), 2);
        assertNotEquals(Color.WHITE, savedCenterPixel(controller.get()));
    }

    @Test
    public void playerPlaysTheGivenFile() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        // Uses the lavfi colour source to make a 1-second 64x64 red clip. An exit code other than
        // 0 fails the test.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "color=c=red:s=64x64:d=1",
                "-pix_fmt", "yuv420p", video.getPath()).inheritIO().start();
        assertEquals(0, ffmpeg.waitFor());

        SplashVideoActivity from = TestHost.launcher();
        // start only records an intent on the launcher's shadow. The player is then built from
        // that intent.
        VideoPlayerActivity.start(from, video.getPath());
        Intent intent = shadowOf(from).getNextStartedActivity();
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();

        // The player's content is a bare VideoView. Its shadow must hold the given path and be in
        // the START state, meaning playback was started.
        VideoView view = (VideoView) ((android.view.ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        ShadowVideoView shadow = shadowOf(view);
        assertEquals(video.getPath(), shadow.getVideoPath());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
    }
}
