/*
 * Robolectric tests for the photo editor and the screens it opens. setUp writes a white 200x160
 * PNG to the cache directory and registers this test on a fresh EventBus so that posted
 * MessageEvents are collected. openEditor starts PhotoEditorVideoActivity as a caller would and
 * waits for photoBitmap. next builds whichever screen the previous one started, after checking its
 * class. Sticker and text screens return what they make to the editor's StickerView. On Done, the
 * editor posts an event carrying the edited file.
 */
package com.bramerel.imageslideshow.photovideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.imageslideshow.photovideomaker.customview.stickerpro.StickerView;
import com.bramerel.imageslideshow.photovideomaker.photoeditor.AddTextPhotoActivity;
import com.bramerel.imageslideshow.photovideomaker.photoeditor.CropPhotoActivity;
import com.bramerel.imageslideshow.photovideomaker.photoeditor.PhotoEditorVideoActivity;
import com.bramerel.imageslideshow.photovideomaker.stickers.StickerVideoActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.EditPhotoInfo;
import unnamed.MessageEvent;
import unnamed.PathUtils;
import unnamed.StickerCategory;
import unnamed.TextInfo;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorTest {
    /**
     * Events in arrival order. The checks read the last one.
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
        photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "white.png");
        // Every pixel is white, so any non-white pixel in a saved result was drawn by the editor.
        TestHost.writePhoto(photo, 200, 160, Color.WHITE, Bitmap.CompressFormat.PNG);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Idles first so that pending adapter updates are applied before the list is measured.
        // Without this, holders may be missing.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 600);
        return list;
    }

    private PhotoEditorVideoActivity openEditor() throws Exception {
        Activity from = TestHost.launcher();
        // Position 2 must come back unchanged as EditPhotoInfo.position when Done is pressed.
        PhotoEditorVideoActivity.start(from, photo.getPath(), 2);
        PhotoEditorVideoActivity editor = Robolectric.buildActivity(PhotoEditorVideoActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        TestHost.waitFor(() -> editor.photoBitmap != null);
        return editor;
    }

    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails with the wrong screen's name rather than building an unexpected activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void stickerAndTextAreDrawnIntoTheHandedBackPhoto() throws Exception {
        PhotoEditorVideoActivity editor = openEditor();
        StickerView stickers = editor.findViewById(R.id.stickerView);

        click(editor.findViewById(R.id.layoutSticker));
        StickerVideoActivity stickerScreen = next(editor, StickerVideoActivity.class);
        // The sticker adapter is set after the screen's own loading, so the test polls until it
        // exists.
        TestHost.waitFor(() -> stickerScreen.stickerAdapter != null);
        // Robolectric lists assets/stickers recursively (pack/file), so the pack is chosen by name.
        StickerCategory pack = new StickerCategory();
        pack.setName("animals");
        // Choosing the pack fills stickerRecycler. Tapping its first sticker must finish the
        // sticker screen.
        stickerScreen.onCategoryClick(pack);
        click(laidOut(stickerScreen.findViewById(R.id.stickerRecycler)).findViewHolderForAdapterPosition(0).itemView);
        assertTrue(stickerScreen.isFinishing());

        click(editor.findViewById(R.id.layoutAddText));
        AddTextPhotoActivity textScreen = next(editor, AddTextPhotoActivity.class);
        ((EditText) textScreen.findViewById(R.id.editText)).setText("Hi");
        ((EditText) textScreen.findViewById(R.id.editText)).setTextColor(Color.BLUE);
        // Picks font row 1, which must later appear as fontList.get(1) in the text sticker.
        click(laidOut(textScreen.findViewById(R.id.fontRecycler)).findViewHolderForAdapterPosition(1).itemView);
        click(textScreen.findViewById(R.id.doneButton));

        // The sticker comes first with no textInfo. The text comes second, keeping the typed text,
        // colour and font.
        assertEquals(2, stickers.stickers.size());
        assertNull(stickers.stickers.get(0).textInfo);
        TextInfo text = stickers.stickers.get(1).textInfo;
        assertEquals("Hi", text.text);
        assertEquals(Color.BLUE, text.color);
        assertEquals(textScreen.fontList.get(1), text.fontName);

        click(editor.findViewById(R.id.ivDone));
        assertTrue(editor.isFinishing());
        MessageEvent event = events.get(events.size() - 1);
        assertEquals("EDIT PHOTO", event.message);
        EditPhotoInfo info = (EditPhotoInfo) event.data;
        assertEquals(2, info.position);
        // The edit is saved to a new file, not over the input photo, and its path is sent as
        // editData.
        assertNotEquals(photo.getPath(), info.editData);
        Bitmap saved = BitmapFactory.decodeFile(info.editData);
        assertEquals(200, saved.getWidth());
        // The added sticker and text must cover the center (100, 80) while the corner (2, 2) stays
        // white.
        assertNotEquals(Color.WHITE, saved.getPixel(100, 80));
        assertEquals(Color.WHITE, saved.getPixel(2, 2));
    }

    @Test
    public void emptyTextIsRefusedAndAnEditedTextIsPostedAsAnEdit() throws Exception {
        // With no intent extras and no text, Done shows the empty_text toast and the screen stays
        // open.
        AddTextPhotoActivity add = Robolectric.buildActivity(AddTextPhotoActivity.class).setup().get();
        click(add.findViewById(R.id.doneButton));
        assertEquals(add.getString(R.string.empty_text), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        // An EDIT_TEXT extra pre-fills the screen with that TextInfo. Done then posts EDIT_TEXT
        // with the new text and the original red colour.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddTextPhotoActivity.class)
                .putExtra("EDIT_TEXT", new TextInfo("old", Color.RED, 1, add.fontList.get(0).toString()));
        AddTextPhotoActivity edit = Robolectric.buildActivity(AddTextPhotoActivity.class, intent).setup().get();
        assertEquals("old", ((EditText) edit.findViewById(R.id.editText)).getText().toString());
        ((EditText) edit.findViewById(R.id.editText)).setText("new");
        click(edit.findViewById(R.id.doneButton));
        MessageEvent event = events.get(events.size() - 1);
        assertEquals("EDIT_TEXT", event.message);
        assertEquals("new", ((TextInfo) event.data).text);
        assertEquals(Color.RED, ((TextInfo) event.data).color);
    }

    @Test
    public void resetDropsStickersAndEditsAndCropKeepsTheRectangle() throws Exception {
        PhotoEditorVideoActivity editor = openEditor();
        click(editor.findViewById(R.id.layoutCrop));
        CropPhotoActivity crop = next(editor, CropPhotoActivity.class);
        // The rectangle (20, 10, 120, 70) is 100 pixels wide and 60 tall. The crop is written to
        // the photo-edit path, and RELOAD_PHOTO_EDIT makes the editor reload it.
        crop.cropView.crop.set(20, 10, 120, 70);
        click(crop.findViewById(R.id.ivDone));
        assertEquals("RELOAD_PHOTO_EDIT", events.get(events.size() - 1).message);
        Bitmap cropped = BitmapFactory.decodeFile(PathUtils.getPhotoEditPath(editor));
        assertEquals(100, cropped.getWidth());
        assertEquals(60, cropped.getHeight());
        TestHost.waitFor(() -> editor.photoBitmap.getWidth() == 100);

        // Sends ADD_STICKER with an asset path straight to the editor, which adds one sticker.
        editor.onMessageEvent(new MessageEvent("ADD_STICKER", "stickers/animals/sticker_red.png"));
        StickerView stickers = editor.findViewById(R.id.stickerView);
        assertEquals(1, stickers.stickers.size());
        // Reset must clear every sticker and bring back the uncropped photo, 200 pixels wide.
        click(editor.findViewById(R.id.ivReset));
        assertTrue(stickers.stickers.isEmpty());
        TestHost.waitFor(() -> editor.photoBitmap.getWidth() == 200);
    }
}
