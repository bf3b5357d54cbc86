/*
 * Robolectric tests for the music picker screen: filtering local songs listed from MediaStore
 * rows, downloading a library track from a catalogue server, and seeking inside a chosen range.
 * The shadows do not decode audio, so tone makes a real sine mp3 with an external ffmpeg and
 * registers its length with the MediaPlayer and MediaMetadataRetriever shadows. A pick arrives as
 * a SELECT_MUSIC MessageEvent whose SelectedMusic is kept in selected. Every test must call
 * open(), which stores the controller that tearDown drives through pause, stop and destroy;
 * tearDown also stops the server if one was started.
 */
package com.bramerel.imageslideshow.photovideomaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.imageslideshow.photovideomaker.pickmusic.PickMusicVideoActivity;
import com.bramerel.imageslideshow.photovideomaker.pickmusic.SelectedMusic;
import com.bramerel.imageslideshow.photovideomaker.customview.widget.RangeSeekBar;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.CatalogueServer;
import unnamed.AudioPlayer;
import unnamed.MessageEvent;

@RunWith(RobolectricTestRunner.class)
public class PickMusicTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set from the latest SELECT_MUSIC event; stays null if none arrives.
     */
    private SelectedMusic selected;
    private CatalogueServer server;
    /**
     * Assigned by open(); tearDown uses it with no null check.
     */
    private ActivityController<PickMusicVideoActivity> screen;

    @Subscribe
    public void onEvent(MessageEvent event) {
        // Events with any other message are ignored.
        if (PickMusicVideoActivity.SELECT_MUSIC.equals(event.message)) selected = (SelectedMusic) event.data;
    }

    @Before
    public void setUp() throws Exception {
        TestHost.freshEventBus();
        EventBus.getDefault().register(this);
        TestHost.registerBundledMusic();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Pause, stop, destroy is the lifecycle order, so the screen tears down as it would on a
        // device.
        screen.pause().stop().destroy();
        if (server != null) server.stop();
    }

    /**
     * Writes a sine tone of the given seconds into the cache as name.mp3; -y overwrites a file
     * left by an earlier test. A non-zero exit fails the test. The length is then registered in
     * milliseconds, so 6 seconds becomes 6000.
     */
    private File tone(String name, int seconds) throws Exception {
        File file = new File(app.getCacheDir(), name + ".mp3");
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "sine=d=" + seconds,
                file.getPath()).inheritIO().start();
        assertEquals(0, ffmpeg.waitFor());
        lasts(file, seconds * 1000);
        return file;
    }

    /** The length the host's MediaPlayer and MediaMetadataRetriever give the file. */
    private static void lasts(File file, int ms) {
        // MediaInfo takes the duration and a preparation delay, here zero.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(ms, 0));
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
    }

    /**
     * A MediaStore audio row; DATA holds the path the picker later returns as selected.path.
     */
    private static ContentValues song(long id, String title, long ms, File file) {
        ContentValues row = new ContentValues();
        row.put(MediaStore.Audio.Media._ID, id);
        row.put(MediaStore.Audio.Media.TITLE, title);
        row.put(MediaStore.Audio.Media.DURATION, ms);
        row.put(MediaStore.Audio.Media.DATA, file.getPath());
        return row;
    }

    /**
     * Launches through the screen's own static start, then builds the screen from the intent that
     * start produced. setup runs it through to resumed, with whatever extras start put in.
     */
    private PickMusicVideoActivity open() {
        Activity from = TestHost.launcher();
        PickMusicVideoActivity.start(from);
        screen = Robolectric.buildActivity(PickMusicVideoActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        return screen.get();
    }

    /**
     * An exact 480x800 layout so the visible rows are bound and have holders.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idles the main looper so work posted by the click finishes before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickLocalMusicWithARange() throws Exception {
        File morning = tone("morning", 6);
        File night = tone("night", 9);
        TestHost.MediaStoreRows media = TestHost.MediaStoreRows.start();
        // Durations in the rows match the registered lengths: 6000 and 9000 ms.
        media.put(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song(1, "Morning Walk", 6000, morning));
        media.put(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song(2, "Night Drive", 9000, night));

        PickMusicVideoActivity activity = open();
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        View page = activity.localMusicFragment.getView();
        RecyclerView list = page.findViewById(R.id.rclv);
        // The list fills asynchronously, so the test waits for both rows.
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 2);
        ((EditText) page.findViewById(R.id.edtSearch)).setText("NIGHT");
        assertEquals(1, list.getAdapter().getItemCount());
        View row = laidOut(list).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Night Drive", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        // 9000 ms shows as 00:09.
        assertEquals("00:09", ((TextView) row.findViewById(R.id.tvDuration)).getText().toString());

        row.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutPlayMusic).getVisibility());
        assertEquals("Night Drive", ((TextView) activity.findViewById(R.id.tvNameMusic)).getText().toString());
        ((RangeSeekBar) activity.findViewById(R.id.rangeSeekbar)).setProgress(2, 7);
        click(activity, R.id.btnSelect);

        assertEquals(night.getPath(), selected.path);
        assertEquals("Night Drive", selected.name);
        assertEquals(2000, selected.startMs);
        assertEquals(7000, selected.endMs);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickLibraryMusicDownloadsItFirst() throws Exception {
        // The port comes from the app's server_url, so the screen's requests reach this server,
        // which serves files under CatalogueServer.DATA.
        server = new CatalogueServer(Uri.parse(app.getString(R.string.server_url)).getPort(), CatalogueServer.DATA).start();
        // Where the download is written; its 10000 ms length is registered before the file exists,
        // and with no range set it becomes endMs.
        File forest = new File(MyApplication.getInstance().getMusicPath(), "Forest.mp3");
        lasts(forest, 10000);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records every MediaPlayer shadow created from here on.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

        PickMusicVideoActivity activity = open();
        RecyclerView list = activity.onlineMusicFragment.getView().findViewById(R.id.rvMusicOnline);
        TestHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        // the players that only read the bundled tracks' lengths are released
        assertFalse(players.isEmpty());
        // END is the state after release, so every player the screen created has been released.
        for (ShadowMediaPlayer player : players) assertEquals(ShadowMediaPlayer.State.END, player.getState());
        // Row 2 is Forest: the download icon shows and nothing is on disk yet.
        View row = laidOut(list).findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Forest", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivDownload).getVisibility());
        assertFalse(forest.exists());

        row.performClick();
        // The click downloads first; the play panel appears only afterwards, so the test waits for
        // it.
        TestHost.waitFor(() -> activity.findViewById(R.id.layoutPlayMusic).getVisibility() == View.VISIBLE);
        // The downloaded file must match the server's copy byte for byte.
        assertArrayEquals(Files.readAllBytes(new File(CatalogueServer.DATA, "music/Forest.mp3").toPath()), Files.readAllBytes(forest.toPath()));
        row = laidOut(list).findViewHolderForAdapterPosition(2).itemView;
        assertEquals(View.GONE, row.findViewById(R.id.ivDownload).getVisibility());
        // After the download the icon is gone and row 2 is the adapter's selected row.
        assertEquals(2, activity.onlineMusicFragment.adapter.selectedPosition);

        click(activity, R.id.btnPlay);
        // Play goes through the AudioPlayer singleton.
        assertTrue(AudioPlayer.getInstance(app).getMediaPlayer().isPlaying());
        click(activity, R.id.btnSelect);
        assertEquals(forest.getPath(), selected.path);
        assertEquals("Forest", selected.name);
        assertEquals(10000, selected.endMs);
    }

    @Test
    public void forwardAndRewindStayWithinTheRange() throws Exception {
        File song = tone("song", 10);
        PickMusicVideoActivity activity = open();
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The folder button starts another activity; the test answers it with RESULT_OK and the
        // tone's file Uri.
        click(activity, R.id.btnOpenFolder);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(song)));
        shadowOf(Looper.getMainLooper()).idle();
        // The name is shown without the .mp3 extension.
        assertEquals("song", ((TextView) activity.findViewById(R.id.tvNameMusic)).getText().toString());

        ((RangeSeekBar) activity.findViewById(R.id.rangeSeekbar)).setProgress(2, 8);
        click(activity, R.id.btnPlay);
        AudioPlayer player = AudioPlayer.getInstance(app);
        assertEquals(2000, player.getPosition());
        // Each forward step adds 3000 ms but stops at the range end: 2000 becomes 5000, then 8000,
        // and 8000 stays 8000.
        int[] forward = {5000, 8000, 8000};
        for (int expected : forward) {
            click(activity, R.id.btnForward);
            assertEquals(expected, player.getPosition());
        }
        // Rewind subtracts 3000 ms and stops at the range start: 8000 becomes 5000, then 2000, and
        // 2000 stays 2000.
        int[] rewind = {5000, 2000, 2000};
        for (int expected : rewind) {
            click(activity, R.id.btnRewind);
            assertEquals(expected, player.getPosition());
        }

        // After seven seconds of looper time playback is stopped and the position is back at the
        // range start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertFalse(player.getMediaPlayer().isPlaying());
        assertEquals(2000, player.getPosition());
    }
}
