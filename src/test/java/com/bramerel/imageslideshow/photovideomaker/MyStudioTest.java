/*
 * Robolectric tests for My Studio: tab 0 lists files from AppPaths.videoDir and tab 1 from
 * AppPaths.AUDIO_DIR. setUp empties both folders and grants media read permissions. Each test then
 * fills the folders and calls open, which starts the screen the way the splash hands over to it.
 * open picks a tab, waits for the expected row count and lays out the list. Robolectric decodes no
 * media, so durations and sizes come from ShadowMediaMetadataRetriever and ShadowMediaPlayer
 * entries keyed by file path. Files are made with real ffmpeg runs. Row actions go through the
 * row's popup menu via menu, and tearDown destroys the screen and stops the AudioPlayer.
 */
package com.bramerel.imageslideshow.photovideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.bramerel.imageslideshow.photovideomaker.myalbum.MyAlbumAdapter;
import com.bramerel.imageslideshow.photovideomaker.myalbum.MyAlbumVideoActivity;
import com.bramerel.imageslideshow.photovideomaker.pickphoto.PickPhotoVideoActivity;
import com.bramerel.imageslideshow.photovideomaker.pickvideo.PickVideoActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import unnamed.AppPaths;
import unnamed.AudioPlayer;

@RunWith(RobolectricTestRunner.class)
public class MyStudioTest {
    /**
     * Real folders on the test's file system, shared by all tests, which is why setUp clears them
     * each time.
     */
    private final File videoDir = new File(AppPaths.videoDir);
    private final File audioDir = new File(AppPaths.AUDIO_DIR);
    private ActivityController<MyAlbumVideoActivity> studio;

    @Before
    public void setUp() throws Exception {
        TestHost.freshEventBus();
        FileUtils.deleteAllInDir(videoDir);
        FileUtils.deleteAllInDir(audioDir);
        // The non-short-circuit | lets isDirectory cover the case where mkdirs returns false
        // because the folder already exists.
        assertTrue(videoDir.mkdirs() | videoDir.isDirectory());
        assertTrue(audioDir.mkdirs() | audioDir.isDirectory());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
    }

    @After
    public void tearDown() {
        // studio is set by open, and every test here calls open, so it is never null at this
        // point.
        studio.pause().stop().destroy();
        // Stops any audio that a test left playing, so it does not carry into the next test.
        AudioPlayer.getInstance(null).stop();
    }

    /** My Studio as the launcher hands over to it, on the given tab, once that tab lists `rows` files. */
    private RecyclerView open(int tab, int rows) throws Exception {
        SplashVideoActivity splash = Robolectric.buildActivity(SplashVideoActivity.class).setup().get();
        // The intent the splash started is what opens My Studio, so the screen receives exactly
        // the extras the app hands over.
        studio = Robolectric.buildActivity(MyAlbumVideoActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        ((TabLayout) studio.get().findViewById(R.id.tabLayout)).getTabAt(tab).select();
        // Polls until the visible tab's adapter holds rows items. A count of 0 is also a valid
        // target, used for the empty-folder cases.
        TestHost.waitFor(() -> studio.get().shownAdapter().getItemCount() == rows);
        // Both tabs use the id rvMyStudio, so the fragment is chosen first and the list is looked
        // up inside it.
        return laidOut((tab == 0 ? studio.get().myVideoFragment : studio.get().myAudioFragment).getView().findViewById(R.id.rvMyStudio));
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Explicit measure and layout give the list child rows to read. A height of 800 leaves
        // room for two rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        // Runs work posted to the main looper, such as dialogs and menus, before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row's item menu, then its item `id`. */
    private static void menu(View row, int id) {
        click(row.findViewById(R.id.ivInfor));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Robolectric's popup menu has no clickable item views, so the listener is called directly
        // with the menu item.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File ffmpeg(File out, String... input) throws Exception {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-loglevel", "error"));
        command.addAll(Arrays.asList(input));
        command.add(out.getPath());
        // inheritIO puts any ffmpeg error into the test output, and exit code 0 is required.
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
        return out;
    }

    private static File video(File out, String size) throws Exception {
        ffmpeg(out, "-f", "lavfi", "-i", "color=c=blue:s=" + size + ":d=1", "-pix_fmt", "yuv420p");
        String[] wh = size.split("x");
        // The shadow retriever only knows registered values, so "320x240" splits into width "320"
        // and height "240". A duration of 1000 ms is also registered for the same path.
        ShadowMediaMetadataRetriever.addMetadata(out.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, wh[0]);
        ShadowMediaMetadataRetriever.addMetadata(out.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, wh[1]);
        ShadowMediaMetadataRetriever.addMetadata(out.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        return out;
    }

    @Test
    public void myVideoListsNewestFirstAndOpensSharesRenamesDescribesDeletes() throws Exception {
        File older = video(new File(videoDir, "older.mp4"), "320x240");
        File newer = video(new File(videoDir, "newer.mp4"), "640x360");
        // Sets older's modification time one minute before newer's, so the newest-first order is
        // decided by modification time.
        assertTrue(older.setLastModified(newer.lastModified() - 60_000));
        RecyclerView list = open(0, 2);
        View first = list.getChildAt(0);
        assertEquals("newer.mp4", text(first, R.id.txtName));
        // The size line is a space, the file size, two spaces and WxH from the registered
        // metadata.
        assertEquals(" " + FileUtils.getSize(newer) + "  640x360", text(first, R.id.txtSize));
        assertEquals("older.mp4", text(list.getChildAt(1), R.id.txtName));

        click(first.findViewById(R.id.llItem));
        Intent share = shadowOf(studio.get()).getNextStartedActivity();
        assertEquals(ShareVideoActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(newer.getPath(), share.getStringExtra("path"));
        // The default in this check is true, so the test passes only if the row sets just_made to
        // false explicitly.
        assertFalse(share.getBooleanExtra("just_made", true));

        menu(first, R.id.open);
        Intent player = shadowOf(studio.get()).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(newer.getPath(), player.getStringExtra("path"));

        menu(first, R.id.information);
        String info = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(info, info.contains("Name : newer.mp4\nPath : " + newer.getPath() + "\nTime : "));
        assertTrue(info, info.endsWith("Size : " + FileUtils.getSize(newer)));

        menu(first, R.id.rename);
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) rename.findViewById(R.id.edtRename)).setText("holiday");
        click(rename.getButton(DialogInterface.BUTTON_POSITIVE));
        File renamed = new File(videoDir, "holiday.mp4");
        TestHost.waitFor(() -> studio.get().shownAdapter().getItems().contains(renamed));
        assertTrue(renamed.exists() && !newer.exists());

        // The confirm dialog's positive button deletes the file and drops its row, leaving one
        // row.
        menu(list.getChildAt(1), R.id.delete);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(older.exists());
        assertEquals(1, studio.get().shownAdapter().getItemCount());
    }

    private static String info(View row) {
        menu(row, R.id.information);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void anHourLongVideoAndSongInAHalfHourZone() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // 3725000 ms is 3725 s, which is 1 h 2 min 5 s, so the expected text is "1:02:05". If the
        // duration were formatted as a clock time in the default zone, the +5:30 offset would show
        // up and the check would fail.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            File film = video(new File(videoDir, "film.mp4"), "320x240");
            File song = new File(audioDir, "song.mp3");
            // An empty file is enough, since only the registered duration is read.
            assertTrue(song.createNewFile());
            for (File file : new File[]{film, song}) {
                ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3725000");
            }
            View row = open(0, 1).getChildAt(0);
            assertEquals("1:02:05", text(row, R.id.tvDuration));
            assertTrue(info(row).contains("\nTime : 1:02:05\n"));

            ((TabLayout) studio.get().findViewById(R.id.tabLayout)).getTabAt(1).select();
            TestHost.waitFor(() -> studio.get().shownAdapter().getItemCount() == 1);
            View audio = laidOut(studio.get().myAudioFragment.getView().findViewById(R.id.rvMyStudio)).getChildAt(0);
            assertEquals("1:02:05", text(audio, R.id.tvDurationAudio));
            assertTrue(info(audio).contains("\nTime : 1:02:05\n"));
        } finally {
            // Restores the default zone even after a failed check, so later tests keep their time
            // zone.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void anEmptyVideoFolderShowsTheCreatePromptAndCreateOpensThePicker() throws Exception {
        // With an empty video folder, layoutCreateNow and "No videos found" show, and the create
        // button starts PickPhotoVideoActivity.
        open(0, 0);
        View page = studio.get().myVideoFragment.getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.layoutCreateNow).getVisibility());
        assertEquals("No videos found", text(page, R.id.tvNoData));
        click(page.findViewById(R.id.btnCreateNew));
        Intent picker = shadowOf(studio.get()).getNextStartedActivity();
        assertEquals(PickPhotoVideoActivity.class.getName(), picker.getComponent().getClassName());
    }

    @Test
    public void myAudioPlaysPausesSeeksAndStopsInTheDialog() throws Exception {
        // A real 5-second sine tone, so the file exists for both the list and the player.
        File mp3 = ffmpeg(new File(audioDir, "tone.mp3"), "-f", "lavfi", "-i", "sine=d=5");
        // ShadowMediaPlayer needs MediaInfo for the data source, here a 5000 ms duration and no
        // preparation delay, before it can prepare and play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        ShadowMediaMetadataRetriever.addMetadata(mp3.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        View row = open(1, 1).getChildAt(0);
        assertEquals("tone.mp3", text(row, R.id.txtName));

        menu(row, R.id.open);
        // Open from the audio row's menu shows a player dialog and starts playback immediately.
        Dialog player = ShadowDialog.getLatestDialog();
        assertTrue(player.isShowing());
        MediaPlayer mp = AudioPlayer.getInstance(null).getMediaPlayer();
        assertTrue(mp.isPlaying());
        click(player.findViewById(R.id.btnPlayPause));
        assertFalse(mp.isPlaying());
        SeekBar seek = player.findViewById(R.id.seekPlayer);
        // The seek bar's maximum is the track's duration in milliseconds.
        assertEquals(5000, seek.getMax());
        seek.setProgress(3000);
        // Only after onStopTrackingTouch and an idle looper is the player expected at 3000 ms.
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3000, mp.getCurrentPosition());
        click(player.findViewById(R.id.btnPlayPause));
        assertTrue(mp.isPlaying());

        click(player.findViewById(R.id.btnClose));
        assertFalse(player.isShowing());
        // Close dismisses the dialog and leaves the AudioPlayer without a MediaPlayer.
        assertEquals(null, AudioPlayer.getInstance(null).getMediaPlayer());
    }

    @Test
    public void extractMp3TakesTheTappedVideosSoundIntoMyAudio() throws Exception {
        // The clip has both a video and a 1-second sine audio stream. -shortest ends the output at
        // the shorter of the two.
        File movie = ffmpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "trip.mp4"),
                "-f", "lavfi", "-i", "color=c=red:s=160x120:d=1", "-f", "lavfi", "-i", "sine=d=1", "-shortest", "-pix_fmt", "yuv420p");
        ContentValues row = new ContentValues();
        row.put(MediaStore.Video.Media.DATA, movie.getPath());
        // Puts a MediaStore video row pointing at the clip, through TestHost.MediaStoreRows, so
        // the picker has one video to list.
        TestHost.MediaStoreRows.start().put(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        open(1, 0);

        // The create button on the empty audio tab opens PickVideoActivity. Tapping its first
        // video extracts the sound and finishes the picker.
        click(studio.get().myAudioFragment.getView().findViewById(R.id.btnCreateNew));
        PickVideoActivity pick = Robolectric.buildActivity(PickVideoActivity.class, shadowOf(studio.get()).getNextStartedActivity()).setup().get();
        click(laidOut(pick.findViewById(R.id.rvVideo)).getChildAt(0));
        TestHost.waitFor(pick::isFinishing);

        File[] made = audioDir.listFiles((dir, name) -> name.endsWith(".mp3"));
        assertEquals(1, made.length);
        assertTrue(made[0].length() > 0);
        // Exactly one non-empty .mp3 must appear, and My Studio must then list that same file.
        TestHost.waitFor(() -> studio.get().shownAdapter().getItems().contains(made[0]));
    }

    @Test
    public void selectMoreShowsCheckBoxesAndSelectAllChecksEveryRow() throws Exception {
        for (String name : new String[]{"a.mp4", "b.mp4"}) {
            // Empty files suffice, since this test checks only the selection UI.
            assertTrue(new File(videoDir, name).createNewFile());
        }
        RecyclerView list = open(0, 2);
        click(studio.get().findViewById(R.id.tvSelectMore));
        // The list is laid out again so rows rebind in selection mode. Then the checkbox shows
        // unselected and the menu icon is gone.
        laidOut(list);
        View row = list.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivCheckBox).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.ivInfor).getVisibility());
        assertFalse(row.findViewById(R.id.ivCheckBox).isSelected());

        // Select all must mark the checkbox of each of the two rows.
        click(studio.get().findViewById(R.id.tvSelectAll));
        laidOut(list);
        for (int i = 0; i < 2; i++) {
            assertTrue(list.getChildAt(i).findViewById(R.id.ivCheckBox).isSelected());
        }
    }
}
