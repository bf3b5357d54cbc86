/*
 * Robolectric tests of the text-on-video screens: AddTextToVideoActivity takes the words, then
 * hands over to EditTextVideoActivity, which places, styles and times them. Save there writes the
 * item into the shared MyApplication.textItems list and posts UPDATE_TEXT_TO_VIDEO. Each test
 * starts from the launcher and a blue 90×160 frame made by ffmpeg, then follows each handover with
 * next, which builds the activity the previous one queued. touch fakes finger drags, so place,
 * size and time range are set the way a user would set them.
 */
package com.bramerel.imageslideshow.photovideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.imageslideshow.photovideomaker.customview.widget.RangeSeekBar;
import com.bramerel.imageslideshow.photovideomaker.videoeditor.texttovideo.AddTextToVideoActivity;
import com.bramerel.imageslideshow.photovideomaker.videoeditor.texttovideo.EditTextVideoActivity;
import com.skydoves.colorpickerview.ColorPickerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.MessageEvent;
import unnamed.TextItem;
import unnamed.VideoConstants;

@RunWith(RobolectricTestRunner.class)
public class TextToVideoTest {
    /**
     * Unit of the text's time range; the screens here get a range of 10 steps.
     */
    private static final int STEP = VideoConstants.TIME_STEP;
    /**
     * Message of each MessageEvent posted while this instance is registered.
     */
    private final List<String> events = new ArrayList<>();
    private Activity from;
    /**
     * Path of the blue frame passed to the screens as the preview image.
     */
    private String thumb;

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.message);
    }

    @Before
    public void setUp() throws Exception {
        TestHost.freshEventBus();
        EventBus.getDefault().register(this);
        // textItems is static on MyApplication, so items from earlier tests would otherwise remain
        // in it.
        MyApplication.textItems.clear();
        thumb = new File(RuntimeEnvironment.getApplication().getCacheDir(), "thumb.png").getPath();
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "color=c=blue:s=90x160",
                "-frames:v", "1", thumb).inheritIO().start();
        assertEquals(0, ffmpeg.waitFor());
        from = TestHost.launcher();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Takes the intent the activity queued last, checks that it targets the expected class, builds
     * that activity and drains the looper.
     */
    private <T extends Activity> T next(Activity activity, Class<T> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T started = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    /**
     * A down, move and up sequence 10 ms apart, so the view sees a drag from (x1, y1) to (x2, y2);
     * equal points make a tap.
     */
    private static void touch(View view, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    /**
     * Opens the add screen for a range of 0 to 10 steps, types the text and presses Done. That
     * must finish the add screen and start the editor, which is returned.
     */
    private EditTextVideoActivity addText(String ratio, String text) {
        AddTextToVideoActivity.startForFrame(from, thumb, ratio, 0, 10 * STEP);
        AddTextToVideoActivity add = next(from, AddTextToVideoActivity.class);
        ((EditText) add.findViewById(R.id.editText)).setText(text);
        add.findViewById(R.id.doneButton).performClick();
        assertTrue(add.isFinishing());
        return next(add, EditTextVideoActivity.class);
    }

    @Test
    public void addedTextIsSavedWithItsPlaceLookAndTimes() throws Exception {
        AddTextToVideoActivity.startForFrame(from, thumb, "9:16", 0, 10 * STEP);
        AddTextToVideoActivity add = next(from, AddTextToVideoActivity.class);
        add.findViewById(R.id.doneButton).performClick();
        // Done with no text shows the empty_text toast and keeps the add screen open.
        assertEquals(add.getString(R.string.empty_text), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        EditTextVideoActivity edit = addText("9:16", "Hello");
        assertEquals("Hello", ((TextView) edit.findViewById(R.id.tvContent)).getText().toString());
        TextItem item = edit.textItem;

        float x = item.getX(), y = item.getY();
        // A drag of 30 by 20 view pixels moves the item by those amounts times
        // MyApplication.scale.
        touch(edit.findViewById(R.id.textTouchArea), 10, 10, 40, 30);
        assertEquals(x + 30 * MyApplication.scale, item.getX(), 0.01);
        assertEquals(y + 20 * MyApplication.scale, item.getY(), 0.01);

        RangeSeekBar size = edit.findViewById(R.id.seekBarTextSize);
        assertTrue(size.getWidth() > 0);
        // A tap at 80% of the bar's width sets its left value, and the item's size is that value
        // cast to int.
        touch(size, size.getWidth() * 0.8f, 5, size.getWidth() * 0.8f, 5);
        assertEquals((int) size.getLeftValue(), item.getTextSize());
        assertTrue(item.getTextSize() > 60);

        RecyclerView fonts = edit.findViewById(R.id.rvFonts);
        assertTrue(fonts.getAdapter().getItemCount() >= 4);
        RecyclerView.ViewHolder row = fonts.findViewHolderForAdapterPosition(1);
        row.itemView.performClick();
        // Each font row shows its name; the item stores it as fonts/<name>.ttf.
        String font = ((TextView) row.itemView).getText() + ".ttf";
        assertEquals("fonts/" + font, item.getFontPath());

        edit.findViewById(R.id.btnTextColor).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView picker = TestHost.find(dialog.getWindow().getDecorView(), ColorPickerView.class);
        // Picks red in the dialog's picker; only the positive button applies it to the item.
        picker.selectByHsvColor(Color.RED);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, item.getTextColor());

        RangeSeekBar range = edit.findViewById(R.id.seekBarDuration);
        float w = range.getWidth();
        // The two drags move the range's thumbs. Each time is its thumb's value rounded down to a
        // whole step, e.g. 2.7 steps gives 2 × STEP.
        touch(range, w * 0.55f, 5, w * 0.57f, 5);
        touch(range, w * 0.25f, 5, w * 0.27f, 5);
        assertEquals((int) (range.getLeftValue() / STEP) * STEP, item.getStartTime());
        assertEquals((int) (range.getRightValue() / STEP) * STEP, item.getEndTime());
        assertTrue(item.getStartTime() > 0 && item.getEndTime() > 3 * STEP);

        edit.findViewById(R.id.btnSave).performClick();
        // Save finishes the editor, puts this same item as the list's only entry and posts
        // UPDATE_TEXT_TO_VIDEO.
        assertTrue(edit.isFinishing());
        assertEquals(1, MyApplication.textItems.size());
        assertSame(item, MyApplication.textItems.get(0));
        assertEquals("Hello", item.getText());
        assertTrue(events.contains("UPDATE_TEXT_TO_VIDEO"));
    }

    @Test
    public void editedTextReplacesItsItemAndBackKeepsTheList() {
        TextItem first = new TextItem(720, 720);
        first.setText("First");
        TextItem second = new TextItem(720, 720);
        second.setText("Second");
        MyApplication.textItems.add(first);
        MyApplication.textItems.add(second);

        // Index 1 opens the second listed item for editing.
        EditTextVideoActivity.startForFrame(from, thumb, "1:1", 1, 10 * STEP);
        EditTextVideoActivity edit = next(from, EditTextVideoActivity.class);
        edit.findViewById(R.id.btnEditText).performClick();
        // The edit button opens the add screen filled with the item's current text.
        AddTextToVideoActivity add = next(edit, AddTextToVideoActivity.class);
        EditText input = add.findViewById(R.id.editText);
        assertEquals("Second", input.getText().toString());
        input.setText("Changed");
        add.findViewById(R.id.doneButton).performClick();
        assertTrue(add.isFinishing());
        // Done posts CHANGE_TEXT_CONTENT and updates the editor's preview, while the listed item
        // still says "Second" until Save.
        assertTrue(events.contains("CHANGE_TEXT_CONTENT"));
        assertEquals("Changed", ((TextView) edit.findViewById(R.id.tvContent)).getText().toString());
        assertEquals("Second", second.getText());

        edit.findViewById(R.id.btnSave).performClick();
        // Save leaves the list at two items: the first is untouched and index 1 holds the changed
        // text.
        assertEquals(2, MyApplication.textItems.size());
        assertSame(first, MyApplication.textItems.get(0));
        assertEquals("Changed", MyApplication.textItems.get(1).getText());
        assertTrue(events.contains("UPDATE_TEXT_TO_VIDEO"));

        // A copy of the list, to check that Back leaves it as it was.
        List<TextItem> saved = new ArrayList<>(MyApplication.textItems);
        float x = first.getX();
        EditTextVideoActivity.startForFrame(from, thumb, "1:1", 0, 10 * STEP);
        EditTextVideoActivity again = next(from, EditTextVideoActivity.class);
        // This 50-pixel drag of the first item must not reach it, because Back discards the edit.
        touch(again.findViewById(R.id.textTouchArea), 10, 10, 60, 10);
        again.findViewById(R.id.btnBack).performClick();
        assertTrue(again.isFinishing());
        assertEquals(saved, MyApplication.textItems);
        assertEquals(x, first.getX(), 0);
    }

    /** A new text starts in the middle of the preview, whatever the ratio (preview scale and video size agree). */
    @Test
    public void newTextStartsInTheMiddleOfThePreview() {
        // Each ratio gets a new editor; the 1.5-pixel tolerance allows for rounding when the
        // centre is derived.
        for (String ratio : new String[]{"1:1", "4:3", "9:16", "16:9"}) {
            EditTextVideoActivity edit = addText(ratio, "Hi");
            View area = edit.findViewById(R.id.textTouchArea);
            // The text area's translation must equal half of the editor's bitmap width and height,
            // the centre of the preview.
            assertEquals(ratio, edit.bitmap.getWidth() / 2f, area.getTranslationX(), 1.5);
            assertEquals(ratio, edit.bitmap.getHeight() / 2f, area.getTranslationY(), 1.5);
        }
    }
}
