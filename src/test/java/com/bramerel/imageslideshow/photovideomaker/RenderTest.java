/*
 * Robolectric tests that drive the video editor from its choices to Done and then check the real
 * mp4 the render writes, using the ffmpeg and ffprobe command-line tools on the host. setUp
 * snapshots the mp4s already in the video folder, so madeVideo can pick out the single new file.
 * open starts the editor from the launcher with three ffmpeg-made photos and sets the seconds per
 * photo; clickRow and click then change choices and drain the main looper. After Done,
 * TestHost.waitFor polls until renderSession is null, which each test treats as the end of a
 * render, whether it succeeded, was cancelled or failed.
 */
package com.bramerel.imageslideshow.photovideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.imageslideshow.photovideomaker.pickmusic.PickMusicVideoActivity;
import com.bramerel.imageslideshow.photovideomaker.pickmusic.SelectedMusic;
import com.bramerel.imageslideshow.photovideomaker.videoeditor.VideoEditorVideoActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AppPaths;
import unnamed.MessageEvent;
import unnamed.MyPhoto;
import unnamed.TextItem;

@RunWith(RobolectricTestRunner.class)
public class RenderTest {
    /**
     * The app's cache folder, where the first test writes the song it picks as music.
     */
    private final File cache = RuntimeEnvironment.getApplication().getCacheDir();
    private ArrayList<MyPhoto> photos;
    /**
     * Message of each MessageEvent posted while this instance is registered, filled by onEvent.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * The mp4s in the video folder before the test body runs; madeVideo subtracts them so files
     * left by earlier runs do not count.
     */
    private Set<File> before;
    /**
     * Launcher screen used as the context that starts the editor; its started-activity queue then
     * holds the editor's intent.
     */
    private Activity from;

    @Before
    public void setUp() throws Exception {
        // Must run before register below, or this test would be subscribed to the bus that is then
        // dropped.
        TestHost.freshEventBus();
        photos = TestHost.makePhotos();
        from = TestHost.launcher();
        EventBus.getDefault().register(this);
        before = videos();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.message);
    }

    /**
     * Runs a command and fails the test, with its output as the message, unless it exits 0. Stderr
     * is merged into stdout, and all of it is read before waitFor, so a full pipe cannot stall the
     * child; the output comes back trimmed.
     */
    private static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes()).trim();
        assertEquals(out, 0, process.waitFor());
        return out;
    }

    /** The video's streams (type, width, height) and its length, as ffprobe tells them. */
    private static String probe(File video) throws Exception {
        // With compact=p=0:nk=1, each entry prints as one line of bare values joined by "|", the
        // streams first and the format's duration last, e.g. "video|720|720", "audio", "3.000000",
        // as the checks below expect.
        return run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type,width,height:format=duration",
                "-of", "compact=p=0:nk=1", video.getPath());
    }

    private static Set<File> videos() {
        // listFiles returns null when the folder does not exist yet; that counts as no videos.
        File[] files = new File(AppPaths.videoDir).listFiles((dir, name) -> name.endsWith(".mp4"));
        return new HashSet<>(files == null ? new ArrayList<>() : Arrays.asList(files));
    }

    /** The one mp4 the render added. */
    private File madeVideo() {
        Set<File> made = videos();
        made.removeAll(before);
        // Fails when the render added no file or more than one.
        assertEquals(1, made.size());
        return made.iterator().next();
    }

    private VideoEditorVideoActivity open(String ratio, int secondsPerPhoto) {
        VideoEditorVideoActivity.start(from, photos, ratio);
        // Progress is one less than the seconds per photo, so 1 s sets progress 0; three photos at
        // 2 s give the 6 s video checked below.
        VideoEditorVideoActivity editor = Robolectric.buildActivity(VideoEditorVideoActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        ((SeekBar) editor.findViewById(R.id.seekBarTime)).setProgress(secondsPerPhoto - 1);
        return editor;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Draining the main looper runs the work the click posted before the test checks its
        // results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickRow(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // A RecyclerView has no row views until it is measured and laid out, and
        // findViewHolderForAdapterPosition returns null for a position without a view; the fixed
        // 2000×400 size lays out the rows clicked here.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 400);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static double seconds(String probe) {
        String[] lines = probe.split("\n");
        // The duration is the last line of probe's output, e.g. "video|720|1280\n6.000000" gives
        // 6.0.
        return Double.parseDouble(lines[lines.length - 1]);
    }

    @Test
    public void doneRendersEveryChoiceToANewVideoThenShares() throws Exception {
        VideoEditorVideoActivity editor = open("1:1", 1);
        // Fade is the transition the editor starts with.
        assertEquals("fade", editor.transition.getName());
        clickRow(editor, R.id.rvFrame, 2);
        clickRow(editor, R.id.rvVideoFilter, 3);
        // A 720×720 text shown from 0 to 1000 ms, added to the shared list and announced with the
        // event the text screen posts when it saves.
        TextItem text = new TextItem(720, 720);
        text.setText("Hello: 100%");
        text.setFontPath("fonts/DejaVuSerif.ttf");
        text.setEndTime(1000);
        MyApplication.textItems.add(text);
        EventBus.getDefault().post(new MessageEvent("UPDATE_TEXT_TO_VIDEO", null));
        File song = new File(cache, "song.mp3");
        // ffmpeg writes a 10 s sine tone as the song.
        run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "sine=d=10", song.getPath());
        // Picks 1000–4000 ms of the song, 3 s, which equals three photos at 1 s; the label must
        // read 00:03 and the video must last 3.0 s.
        EventBus.getDefault().post(new MessageEvent(PickMusicVideoActivity.SELECT_MUSIC, new SelectedMusic(song.getPath(), "song", 1000, 4000)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00:03", ((TextView) editor.findViewById(R.id.tvMax)).getText().toString());

        click(editor, R.id.btnDone);
        // While rendering, the overlay is shown with a thumbnail.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layoutRender).getVisibility());
        assertTrue(((ImageView) editor.findViewById(R.id.layoutRender).findViewById(R.id.imageThumb)).getDrawable() != null);
        TestHost.waitFor(() -> editor.renderSession == null);

        File video = madeVideo();
        String probe = probe(video);
        // 1:1 gives a 720×720 video, and the music adds an audio stream.
        assertTrue(probe, probe.startsWith("video|720|720\naudio\n"));
        assertEquals(3.0, seconds(probe), 0.07);
        // the filter, at the opacity it comes with, tints the red photo, which still shows through
        Process frame = new ProcessBuilder("ffmpeg", "-loglevel", "error", "-ss", "1.5", "-i", video.getPath(), "-frames:v", "1",
                "-vf", "crop=2:2:360:360", "-f", "rawvideo", "-pix_fmt", "rgb24", "-").redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // The ffmpeg call above seeks to 1.5 s and crops a 2×2 block at (360, 360), the centre of
        // the frame, as raw rgb24, so bytes 0 and 1 are the red and green of its top-left pixel.
        byte[] centre = frame.getInputStream().readAllBytes();
        assertEquals(0, frame.waitFor());
        int red = centre[0] & 0xff, green = centre[1] & 0xff;
        assertTrue(red + "," + green, red > 200 && green > 40 && green < 150);
        assertTrue(events.contains("RELOAD_MYSTUDIO"));
        // On success the editor posts RELOAD_MYSTUDIO, opens the share screen with the file's path
        // and just_made set, and hides the overlay.
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareVideoActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(video.getPath(), share.getStringExtra("path"));
        assertTrue(share.getBooleanExtra("just_made", false));
        assertEquals(View.GONE, editor.findViewById(R.id.layoutRender).getVisibility());
    }

    @Test
    public void withoutMusicTheVideoHasNoSound() throws Exception {
        VideoEditorVideoActivity editor = open("9:16", 2);
        clickRow(editor, R.id.rvTransition, 1);
        clickRow(editor, R.id.rvBackground, 2);
        click(editor, R.id.btnDone);
        TestHost.waitFor(() -> editor.renderSession == null);

        String probe = probe(madeVideo());
        // 9:16 gives a 720×1280 video.
        assertTrue(probe, probe.startsWith("video|720|1280\n"));
        // Only two lines, the video stream and the duration, so the file has no audio stream.
        assertEquals(2, probe.split("\n").length);
        // Three photos at 2 s each give 6 s.
        assertEquals(6.0, seconds(probe), 0.07);
    }

    @Test
    public void cancelOrFailureLeavesNoFileAndTheEditorReady() throws Exception {
        // Three photos at 10 s make a 30 s video, so the render runs long enough for its file to
        // appear before Cancel.
        VideoEditorVideoActivity editor = open("1:1", 10);
        // a background image with cropped photos: the command still runs (the image is not used)
        clickRow(editor, R.id.rvBackground, 2);
        click(editor, R.id.llCenterCrop);
        click(editor, R.id.btnDone);
        // Waits until the render has created its output file, so the cancel below happens while
        // that file exists.
        TestHost.waitFor(() -> videos().size() > before.size());
        click(editor, R.id.btnCancelRender);
        TestHost.waitFor(() -> editor.renderSession == null);
        // Cancel removes the partial file, hides the overlay, keeps the length at 3 × 10 000 ms
        // and shows no toast.
        assertEquals(before, videos());
        assertEquals(View.GONE, editor.findViewById(R.id.layoutRender).getVisibility());
        assertEquals(30000, editor.getTotalMs());
        assertNull(ShadowToast.getTextOfLatestToast());

        // a photo gone from the device since it was picked: the render fails
        assertTrue(new File(photos.get(2).getPath()).delete());
        // Photo 2 is now gone, so this render fails: no file is left, the error toast shows, the
        // overlay hides and no share screen starts.
        click(editor, R.id.btnDone);
        TestHost.waitFor(() -> editor.renderSession == null);
        assertEquals(before, videos());
        assertEquals("Could not make the video", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, editor.findViewById(R.id.layoutRender).getVisibility());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }
}
