/*
 * Robolectric tests for the photo filter and adjustment screens, run in native graphics mode with
 * TestHost's GPUImage shadow. setUp writes a 40x30 red JPEG to the photo-edit path, keeps its
 * bytes, and subscribes this instance to the default EventBus so every MessageEvent lands in
 * events. Each test starts a screen through TestHost.startWithGl, clicks through its lists or seek
 * bar, and reads the GPUImageView's current filter by reflection. Done must overwrite the file
 * with a PNG and post RELOAD_PHOTO_EDIT for it. Back must leave both the bytes and the event list
 * untouched.
 */
package com.bramerel.imageslideshow.photovideomaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.imageslideshow.photovideomaker.photoadjust.PhotoAdjustVideoActivity;
import com.bramerel.imageslideshow.photovideomaker.photofilter.PhotoFilterVideoActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import unnamed.MessageEvent;
import unnamed.PathUtils;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestHost.ShadowGPUImage.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoFilterAdjustTest {
    /**
     * Filled by onEvent only while this instance is registered; assertSaved looks at the last
     * entry alone.
     */
    private final List<MessageEvent> events = new ArrayList<>();
    private File photo;
    private byte[] before;

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        // The bus is reset before this instance subscribes, so the registration below is made on
        // the bus that remains.
        TestHost.freshEventBus();
        EventBus.getDefault().register(this);
        photo = new File(PathUtils.getPhotoEditPath(RuntimeEnvironment.getApplication()));
        TestHost.writePhoto(photo, 40, 30, Color.RED, Bitmap.CompressFormat.JPEG);
        // Byte snapshot of the JPEG, compared whole in backLeavesThePhotoAsItWas to prove nothing
        // was written.
        before = Files.readAllBytes(photo.toPath());
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads a private float by name through reflection. getDeclaredField searches only the runtime
     * class itself, so the field must be declared there and not on a superclass.
     */
    private static float floatField(Object filter, String name) throws Exception {
        Field field = filter.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.getFloat(filter);
    }

    /**
     * Idles the main looper first so pending adapter changes are applied. It then forces an exact
     * 3000x100 measure and layout, so rows are bound and findViewHolderForAdapterPosition returns
     * holders instead of null.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 3000, 100);
        return list;
    }

    /**
     * The group's row must already be bound, or findViewHolderForAdapterPosition returns null and
     * this throws; its nested rvFilterItem1 list is laid out the same way.
     */
    private static RecyclerView strip(RecyclerView rows, int group) {
        return laidOut(rows.findViewHolderForAdapterPosition(group).itemView.findViewById(R.id.rvFilterItem1));
    }

    private static void click(View view) {
        view.performClick();
        // Runs the work the click posted before the caller asserts on its result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Done wrote a new PNG of the photo's size over the working file and said so. */
    private void assertSaved() throws Exception {
        assertEquals("RELOAD_PHOTO_EDIT", events.get(events.size() - 1).message);
        assertEquals(photo, events.get(events.size() - 1).data);
        // 0x89 is the first byte of the PNG signature, while the JPEG from setUp begins with 0xFF,
        // so this proves the format changed. The width of 40 shows the size was kept.
        assertEquals((byte) 0x89, Files.readAllBytes(photo.toPath())[0]);
        assertEquals(40, BitmapFactory.decodeFile(photo.getPath()).getWidth());
    }

    @Test
    public void chosenFilterVariantIsShownAndSaved() throws Exception {
        PhotoFilterVideoActivity activity = TestHost.startWithGl(PhotoFilterVideoActivity.class, null);
        TestHost.waitFor(() -> activity.originalBitmap != null);
        GPUImageView gpu = activity.findViewById(R.id.gpuImageView);
        RecyclerView rows = laidOut(activity.findViewById(R.id.rvFilterParent));
        // Nine filter groups in the parent list.
        assertEquals(9, rows.getAdapter().getItemCount());

        // Clicking group 3 opens its variant strip; variant 2 must install a contrast filter with
        // contrast 2.
        click(rows.findViewHolderForAdapterPosition(3).itemView);
        click(strip(laidOut(rows), 3).findViewHolderForAdapterPosition(2).itemView);
        assertTrue(gpu.getFilter() instanceof GPUImageContrastFilter);
        assertEquals(2f, floatField(gpu.getFilter(), "contrast"), 0.001f);

        // Picking variant 0 of group 5 replaces the contrast filter with a hue filter.
        click(laidOut(rows).findViewHolderForAdapterPosition(5).itemView);
        click(strip(laidOut(rows), 5).findViewHolderForAdapterPosition(0).itemView);
        assertTrue(gpu.getFilter() instanceof GPUImageHueFilter);
        // Re-laid out after the click so the rows and their strips are rebound before their done
        // markers are read.
        laidOut(rows);
        // Only the chosen variant shows rlDoneFilter2, and none of group 3's three variants does,
        // so the marker follows the latest choice across groups.
        assertEquals(View.VISIBLE, strip(rows, 5).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rlDoneFilter2).getVisibility());
        for (int i = 0; i < 3; i++) {
            assertEquals(View.GONE, strip(rows, 3).findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.rlDoneFilter2).getVisibility());
        }

        click(laidOut(rows).findViewHolderForAdapterPosition(0).itemView);
        // An exact class comparison, because every GPUImage filter subclass would pass instanceof
        // GPUImageFilter; group 0 must install the plain filter.
        assertEquals(GPUImageFilter.class, gpu.getFilter().getClass());

        click(activity.findViewById(R.id.ivDone));
        // Saving completes only when the screen is finishing, so the check waits for that.
        TestHost.waitFor(activity::isFinishing);
        assertSaved();
    }

    @Test
    public void backLeavesThePhotoAsItWas() throws Exception {
        PhotoFilterVideoActivity activity = TestHost.startWithGl(PhotoFilterVideoActivity.class, null);
        click(activity.findViewById(R.id.ivBack));
        // Back finishes at once, with no wait needed.
        assertTrue(activity.isFinishing());
        assertArrayEquals(before, Files.readAllBytes(photo.toPath()));
        assertTrue(events.isEmpty());
    }

    @Test
    public void eachAdjustmentKeepsItsOwnValue() throws Exception {
        PhotoAdjustVideoActivity activity = TestHost.startWithGl(PhotoAdjustVideoActivity.class, null);
        TestHost.waitFor(() -> activity.originalBitmap != null);
        GPUImageView gpu = activity.findViewById(R.id.gpuImageView);
        SeekBar bar = activity.findViewById(R.id.seekBarAdjustment);
        // The screen's filter is a group that already contains brightnessFilter before any click.
        assertTrue(((GPUImageFilterGroup) gpu.getFilter()).getFilters().contains(activity.brightnessFilter));

        click(activity.findViewById(R.id.layoutBrightness));
        // The asserted pairs fit (progress − 50) / 100, plus 1 for contrast: 80 gives 0.3
        // brightness and 100 gives 1.5 contrast. The label shows the raw progress.
        bar.setProgress(80);
        assertEquals(0.3f, floatField(activity.brightnessFilter, "brightness"), 0.001f);
        assertEquals("80", ((TextView) activity.findViewById(R.id.tvAlpha)).getText().toString());

        // Selecting contrast moves the selected state and sets the bar to 50, the value of a
        // contrast nobody has touched yet.
        click(activity.findViewById(R.id.layoutContrast));
        assertTrue(activity.findViewById(R.id.layoutContrast).isSelected());
        assertFalse(activity.findViewById(R.id.layoutBrightness).isSelected());
        assertEquals(50, bar.getProgress());
        bar.setProgress(100);
        assertEquals(1.5f, floatField(activity.contrastFilter, "contrast"), 0.001f);

        // Going back to brightness restores its own 80 and leaves its filter at 0.3, so each
        // adjustment keeps a separate progress.
        click(activity.findViewById(R.id.layoutBrightness));
        assertEquals(80, bar.getProgress());
        assertEquals(0.3f, floatField(activity.brightnessFilter, "brightness"), 0.001f);

        click(activity.findViewById(R.id.ivDone));
        TestHost.waitFor(activity::isFinishing);
        assertSaved();
    }
}
