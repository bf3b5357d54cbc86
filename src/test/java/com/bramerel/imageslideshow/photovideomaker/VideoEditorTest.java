/*
 * Robolectric tests that start the video editor from a launcher activity with a prepared photo
 * list, drive its tool buttons, list rows, dialogs and child activities, and check both its public
 * fields and its views. Robolectric only records started activities, so next() builds each one
 * from its intent, and the main looper is idled after every action; timed playback is advanced
 * with idleFor. Text lines pass between activities through the static MyApplication.textItems and
 * an EventBus message. The catalogue tests start a local CatalogueServer on the port of
 * server_url, and tearDown stops it along with the audio player.
 */
package com.bramerel.imageslideshow.photovideomaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.imageslideshow.photovideomaker.pickmusic.PickMusicVideoActivity;
import com.bramerel.imageslideshow.photovideomaker.videoeditor.VideoEditorVideoActivity;
import com.bramerel.imageslideshow.photovideomaker.videoeditor.texttovideo.AddTextToVideoActivity;
import com.bramerel.imageslideshow.photovideomaker.videoeditor.texttovideo.EditTextVideoActivity;
import com.google.android.material.tabs.TabLayout;
import com.skydoves.colorpickerview.ColorPickerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import server.CatalogueServer;
import unnamed.AudioPlayer;
import unnamed.MessageEvent;
import unnamed.MyPhoto;
import unnamed.TextItem;

@RunWith(RobolectricTestRunner.class)
public class VideoEditorTest {
    private final File cache = RuntimeEnvironment.getApplication().getCacheDir();
    private ArrayList<MyPhoto> photos;
    private Activity from;
    /**
     * Only the catalogue tests assign this; it stays null elsewhere, which tearDown checks for.
     */
    private CatalogueServer server;

    @Before
    public void setUp() throws Exception {
        TestHost.freshEventBus();
        photos = TestHost.makePhotos();
        // Every editor is started from this activity, and open() reads the intent it recorded.
        from = TestHost.launcher();
        TestHost.registerBundledMusic();
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
        // Stops playback so that the play test's player does not run on into the next test.
        AudioPlayer.getInstance(from).stop();
    }

    /**
     * Runs the machine's ffmpeg with -y so an existing output is overwritten, logging only errors
     * to the test output; a non-zero exit fails the test at this step.
     */
    private static void ffmpeg(String... args) throws Exception {
        ArrayList<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.add("-y");
        command.add("-loglevel");
        command.add("error");
        command.addAll(Arrays.asList(args));
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
    }

    private VideoEditorVideoActivity open(String ratio) {
        VideoEditorVideoActivity.start(from, photos, ratio);
        return next(from, VideoEditorVideoActivity.class);
    }

    /**
     * getNextStartedActivity consumes the recorded intent, so a second call with no new start gets
     * null and fails here; setup() runs create, start and resume before the looper is idled.
     */
    private static <T extends Activity> T next(Activity activity, Class<T> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T started = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return started;
    }

    /**
     * Runs only the main-looper tasks due now; delayed ones need idleFor.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click lets handlers that the listener posted run before the test
        // asserts.
        idle();
    }

    /** The row at a position of a list, laid out wide enough to show it. */
    private static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // Robolectric does not lay views out by itself, and without this pass no holder is bound,
        // so findViewHolderForAdapterPosition returns null; the tests call row() again after each
        // change instead of keeping an old View.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 400);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean shown(View row, int id) {
        // INVISIBLE and GONE both count as not shown.
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void everyChoiceIsKeptMarkedAndPlayed() throws Exception {
        VideoEditorVideoActivity editor = open("9:16");

        click(editor, R.id.btnTransition);
        row(editor, R.id.rvTransition, 2).performClick();
        assertEquals("slideright", editor.transition.getName());
        // Only the chosen row carries the selection mark; row 0 loses it.
        assertTrue(shown(row(editor, R.id.rvTransition, 2), R.id.ivSelect));
        assertFalse(shown(row(editor, R.id.rvTransition, 0), R.id.ivSelect));

        click(editor, R.id.btnFilter);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rvVideoFilter).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.rvTransition).getVisibility());
        // Opacity 50 from the seek bar appears as the label "50%" and as overlay alpha 50/100 =
        // 0.5.
        row(editor, R.id.rvVideoFilter, 3).performClick();
        ((SeekBar) editor.findViewById(R.id.seekbarOpacity)).setProgress(50);
        assertEquals(R.drawable.filter_3, editor.filter.getResId());
        assertEquals(50, editor.filterOpacity);
        assertEquals("50%", text(editor, R.id.tvAlpha));
        assertEquals(0.5f, editor.findViewById(R.id.imageFilter).getAlpha(), 0.001);
        assertTrue(shown(row(editor, R.id.rvVideoFilter, 3), R.id.imageViewCheck));

        click(editor, R.id.btnFrame);
        row(editor, R.id.rvFrame, 2).performClick();
        assertEquals(R.drawable.frame_2, editor.frame.getResId());
        assertTrue(shown(row(editor, R.id.rvFrame, 2), R.id.imageViewCheck));

        click(editor, R.id.btnScale);
        click(editor, R.id.llCenterCrop);
        assertEquals(VideoEditorVideoActivity.SCALE_CENTER_CROP, editor.scaleMode);
        // Centre crop sets both the mode field and the preview's scale type.
        assertEquals(ImageView.ScaleType.CENTER_CROP, ((ImageView) editor.findViewById(R.id.imagePreview)).getScaleType());

        click(editor, R.id.btnBackground);
        click(editor, R.id.ivIconColorPicker);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The picker view is found inside the dialog's decor view, and red is only applied once
        // the positive button is pressed.
        TestHost.find(dialog.getWindow().getDecorView(), ColorPickerView.class).selectByHsvColor(Color.RED);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(VideoEditorVideoActivity.BG_COLOR, editor.backgroundType);
        assertEquals(Color.RED, editor.backgroundColor);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.viewBgColorSelected).getVisibility());
        // Choosing a colour switches the background type and removes the check from row 0 of the
        // background list.
        assertFalse(shown(row(editor, R.id.rvBackground, 0), R.id.imageViewCheck));

        ((SeekBar) editor.findViewById(R.id.seekBarTime)).setProgress(1);
        // Progress 1 gives 2 seconds per photo; the 6000 ms total recurs as "00:06", totalFrame
        // and the player's max.
        assertEquals(2, editor.secondsPerPhoto);
        assertEquals("2s", text(editor, R.id.tvTime));
        assertEquals("00:06", text(editor, R.id.tvMax));

        File song = new File(cache, "song.mp3");
        // A real 10-second sine tone, encoded as mp3 in the cache folder.
        ffmpeg("-f", "lavfi", "-i", "sine=d=10", song.getPath());
        // Robolectric's media shadows do not decode files, so the 10000 ms duration is registered
        // for this path with both; MediaInfo takes the duration and a preparation delay of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()), new ShadowMediaPlayer.MediaInfo(10000, 0));
        ShadowMediaMetadataRetriever.addMetadata(song.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        click(editor, R.id.btnMusicEdit);
        PickMusicVideoActivity picker = next(editor, PickMusicVideoActivity.class);
        ((TabLayout) picker.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The folder button starts a file-pick intent, which the test answers with RESULT_OK and
        // the song's file Uri, as a system picker would.
        click(picker, R.id.btnOpenFolder);
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(song)));
        idle();
        click(picker, R.id.btnSelect);
        assertEquals(song.getPath(), editor.musicPath);
        assertEquals(10000, editor.musicEndMs);
        // The name is shown without its extension.
        assertEquals("song", text(editor, R.id.tvMusicName));
        assertEquals("00:10", text(editor, R.id.tvMusicDuration));

        click(editor, R.id.btnAddText);
        click(editor, R.id.btnAddLine);
        // Each next() reads the intent from the activity that made the start: editor, then the add
        // screen.
        AddTextToVideoActivity add = next(editor, AddTextToVideoActivity.class);
        ((EditText) add.findViewById(R.id.editText)).setText("Hello");
        click(add, R.id.doneButton);
        EditTextVideoActivity edit = next(add, EditTextVideoActivity.class);
        assertEquals(6000, edit.totalFrame);
        click(edit, R.id.btnSave);
        // The saved line lands in the static list that the editor's rvTextLine shows.
        assertEquals("Hello", MyApplication.textItems.get(0).getText());
        assertEquals("Hello", ((TextView) row(editor, R.id.rvTextLine, 0).findViewById(R.id.textViewLine)).getText().toString());

        SeekBar player = editor.findViewById(R.id.seekPlayer);
        assertEquals(6000, player.getMax());
        click(editor, R.id.btnPlay);
        // The button starts the AudioPlayer's shadowed MediaPlayer.
        assertTrue(AudioPlayer.getInstance(editor).getMediaPlayer().isPlaying());
        // Advances the looper clock by 2.6 s; at 2 s a photo, that falls on photo index 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        assertTrue(player.getProgress() >= 2500);
        assertEquals("00:02", text(editor, R.id.tvMin));
        assertEquals(1, editor.shownPhoto);
        assertEquals(160, ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.imagePreview)).getDrawable()).getBitmap().getWidth());
        // Another 4 s takes playback to 6.6 s, past the 6 s end, so it stops and the seek bar
        // returns to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(editor.playing);
        assertEquals(0, player.getProgress());
    }

    @Test
    public void aDownloadableFilterIsDownloadedOnTapThenChosen() throws Exception {
        // The port comes from server_url so the app's requests reach this local server.
        server = new CatalogueServer(Uri.parse(from.getString(R.string.server_url)).getPort(), CatalogueServer.DATA).start();
        VideoEditorVideoActivity editor = open("1:1");
        click(editor, R.id.btnFilter);
        // The catalogue arrives off the main thread, so the test polls until the list reaches 13
        // entries, with Sunset at position 11.
        TestHost.waitFor(() -> editor.filterAdapter.getItemCount() == 13);
        View sunset = row(editor, R.id.rvVideoFilter, 11);
        File file = new File(MyApplication.getInstance().getFilterPath(), "Sunset.png");
        assertFalse(file.exists());
        assertTrue(shown(sunset, R.id.ivDownload));

        sunset.performClick();
        TestHost.waitFor(() -> editor.filter != null);
        assertEquals("Sunset", editor.filter.getName());
        // The saved file must match the served one byte for byte.
        assertArrayEquals(Files.readAllBytes(new File(CatalogueServer.DATA, "filter/Sunset.png").toPath()), Files.readAllBytes(file.toPath()));
        // Fetched again because the list may have rebound the row after the download.
        sunset = row(editor, R.id.rvVideoFilter, 11);
        assertFalse(shown(sunset, R.id.ivDownload));
        assertTrue(shown(sunset, R.id.imageViewCheck));
    }

    /** A row showing a downloadable item scrolls out and is reused for a built-in one before its thumbnail arrives. */
    private static void assertRecycledRowKeepsItsBuiltInImage(Activity editor, int listId, int imageId, int downloadable) throws Exception {
        RecyclerView list = editor.findViewById(listId);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // Built with the downloadable row's view type so the same holder can take either item, as
        // a recycled one can.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(downloadable));
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        holder.itemView.layout(0, 0, 200, 200);
        // Binding the downloadable position starts its thumbnail load, and the holder is then
        // recycled and rebound to built-in position 1.
        adapter.bindViewHolder(holder, downloadable);
        list.getRecycledViewPool().putRecycledView(holder);
        adapter.bindViewHolder(holder, 1);
        Drawable builtIn = ((ImageView) holder.itemView.findViewById(imageId)).getDrawable();
        assertNotNull(builtIn);
        // About 2 s of real time, so that a background thumbnail load can finish; each idle runs
        // whatever it has posted.
        for (int i = 0; i < 40; i++) {
            idle();
            Thread.sleep(50);
        }
        // assertSame checks identity, so a late thumbnail replacing the built-in image fails even
        // if it looks alike.
        assertSame(builtIn, ((ImageView) holder.itemView.findViewById(imageId)).getDrawable());
    }

    @Test
    public void aRecycledFilterOrFrameRowShowsItsOwnImage() throws Exception {
        server = new CatalogueServer(Uri.parse(from.getString(R.string.server_url)).getPort(), CatalogueServer.DATA).start();
        VideoEditorVideoActivity editor = open("1:1");
        click(editor, R.id.btnFilter);
        TestHost.waitFor(() -> editor.filterAdapter.getItemCount() == 13);
        assertRecycledRowKeepsItsBuiltInImage(editor, R.id.rvVideoFilter, R.id.imageViewEffect, 11);
        click(editor, R.id.btnFrame);
        TestHost.waitFor(() -> editor.frameAdapter.getItemCount() == 12);
        // The frame list has 12 entries and its downloadable row is at 10.
        assertRecycledRowKeepsItsBuiltInImage(editor, R.id.rvFrame, R.id.imageViewFrame, 10);
    }

    @Test
    public void textLinesBelongToOneVideoAndCanBeRemoved() {
        // A leftover line added before opening must be cleared by the editor.
        MyApplication.textItems.add(new TextItem(720, 720));
        VideoEditorVideoActivity editor = open("1:1");
        assertTrue(MyApplication.textItems.isEmpty());

        for (String line : new String[]{"One", "Two"}) {
            TextItem item = new TextItem(720, 720);
            item.setText(line);
            item.setEndTime(3000);
            MyApplication.textItems.add(item);
        }
        // The message makes the editor reload its list from the static text items.
        EventBus.getDefault().post(new MessageEvent("UPDATE_TEXT_TO_VIDEO", null));
        idle();
        View first = row(editor, R.id.rvTextLine, 0);
        // Start defaults to 0 and the end is 3000 ms, shown as whole seconds.
        assertEquals("00:00 -> 00:03", ((TextView) first.findViewById(R.id.tvDuration)).getText().toString());
        first.findViewById(R.id.btnRemove).performClick();
        idle();
        // Removing a row deletes it from the static list too, and "Two" moves up to position 0.
        assertEquals(1, MyApplication.textItems.size());
        assertEquals("Two", MyApplication.textItems.get(0).getText());
        assertEquals(1, ((RecyclerView) editor.findViewById(R.id.rvTextLine)).getAdapter().getItemCount());
        assertEquals("Two", ((TextView) row(editor, R.id.rvTextLine, 0).findViewById(R.id.textViewLine)).getText().toString());
    }
}
