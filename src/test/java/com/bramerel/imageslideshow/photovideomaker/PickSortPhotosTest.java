/*
 * Robolectric tests for picking photos, sorting them and handing them on: album browsing,
 * selection counts with repeats, drag reordering in the sort fragment, editing one photo, adding
 * photos from the video editor, and the permission gate. setUp makes one 32x32 red PNG with
 * ffmpeg, copies it to five files, three under Holiday and two under Garden, and registers each as
 * a MediaStore image row, giving the albums All photos, Holiday and Garden. Screens the app starts
 * are followed through next(), which checks the target class, builds the screen and records its
 * controller. tearDown then destroys every recorded screen.
 */
package com.bramerel.imageslideshow.photovideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.imageslideshow.photovideomaker.photoeditor.PhotoEditorVideoActivity;
import com.bramerel.imageslideshow.photovideomaker.pickphoto.PickPhotoVideoActivity;
import com.bramerel.imageslideshow.photovideomaker.sortphotos.SortPhotosVideoFragment;
import com.bramerel.imageslideshow.photovideomaker.videoeditor.VideoEditorVideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import unnamed.MyPhoto;
import unnamed.PhotoItem;

@RunWith(RobolectricTestRunner.class)
public class PickSortPhotosTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * In creation order: indices 0 to 2 are in Holiday and 3 to 4 are in Garden.
     */
    private final List<File> files = new ArrayList<>();
    /**
     * Every screen built by next(), destroyed in tearDown unless a test removed it first.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestHost.freshEventBus();
        File png = new File(app.getCacheDir(), "made.png");
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "color=c=red:s=32x32",
                "-frames:v", "1", png.getPath()).inheritIO().start();
        assertEquals(0, ffmpeg.waitFor());
        TestHost.MediaStoreRows media = TestHost.MediaStoreRows.start();
        for (int i = 0; i < 5; i++) {
            // The first three copies go to Holiday and the last two to Garden, each folder made
            // before the copy.
            File file = new File(app.getCacheDir(), (i < 3 ? "Holiday" : "Garden") + "/p" + i + ".png");
            file.getParentFile().mkdirs();
            Files.copy(png.toPath(), file.toPath());
            files.add(file);
            ContentValues row = new ContentValues();
            // Ids 10 to 14, one per row.
            row.put("_id", 10L + i);
            row.put("title", "p" + i);
            row.put("_data", file.getPath());
            media.put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        }
    }

    /**
     * The three media read permissions; openWithAlbums grants them before opening, while the
     * permission test grants them only after the refusal.
     */
    private void grant() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO);
    }

    @After
    public void tearDown() {
        // no screen of one test may take the next test's events
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
    }

    /**
     * Takes the next intent started from the given screen, so each call uses up one intent. The
     * class check gives a clear failure when a different screen was launched.
     */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    private PickPhotoVideoActivity openPicker(ArrayList<MyPhoto> photos, boolean isAddImage) {
        Activity from = TestHost.launcher();
        PickPhotoVideoActivity.start(from, photos, isAddImage);
        return next(from, PickPhotoVideoActivity.class);
    }

    /**
     * Re-laid out on every lookup because clicks can rebind rows.
     */
    private static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static View row(Activity activity, int listId, int position) {
        // The position must fit in the 480x800 layout, or no holder exists and this throws.
        return laidOut(activity, listId).findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Turns Files and PhotoItems alike into paths, so expected file lists compare with the app's
     * selections; any other element type fails the cast.
     */
    private static List<String> paths(List<?> photos) {
        List<String> paths = new ArrayList<>();
        for (Object photo : photos) paths.add(photo instanceof File ? ((File) photo).getPath() : ((PhotoItem) photo).getPath());
        return paths;
    }

    /** Albums "All photos", Holiday (3), Garden (2); the picker opened on the album list. */
    private PickPhotoVideoActivity openWithAlbums(ArrayList<MyPhoto> photos, boolean isAddImage) throws Exception {
        grant();
        PickPhotoVideoActivity picker = openPicker(photos, isAddImage);
        // Albums load asynchronously; three means All photos, Holiday and Garden.
        TestHost.waitFor(() -> picker.albumAdapter.getItemCount() == 3);
        assertEquals(View.GONE, picker.findViewById(R.id.layoutPermission).getVisibility());
        return picker;
    }

    @Test
    public void createVideo() throws Exception {
        PickPhotoVideoActivity picker = openWithAlbums(null, false);
        View holiday = row(picker, R.id.rvAlbum, 1);
        // Album row 1 is Holiday.
        assertEquals("3 photos", ((TextView) holiday.findViewById(R.id.tvCount)).getText().toString());
        click(holiday);
        assertEquals("Holiday", text(picker, R.id.tvTitle));
        assertEquals(View.VISIBLE, picker.findViewById(R.id.rvImage).getVisibility());
        // Tapping p0 twice selects it twice: its badge reads 2 and the total is 4, in the order
        // p0, p1, p2, p0.
        for (int position : new int[]{0, 1, 2, 0}) click(row(picker, R.id.rvImage, position));
        assertEquals("2", ((TextView) row(picker, R.id.rvImage, 0).findViewById(R.id.tvCountImage)).getText().toString());
        assertEquals("Selected: 4", text(picker, R.id.tvCountAllImageSelect));

        // Removing row 1 (p1) leaves p0, p2, p0; row 2 is then the second p0, so p0 drops to 1, p1
        // to 0, and two remain.
        click(row(picker, R.id.rvImageSelected, 1).findViewById(R.id.btnRemove));
        click(row(picker, R.id.rvImageSelected, 2).findViewById(R.id.btnRemove));
        assertEquals("1", ((TextView) row(picker, R.id.rvImage, 0).findViewById(R.id.tvCountImage)).getText().toString());
        assertEquals("0", ((TextView) row(picker, R.id.rvImage, 1).findViewById(R.id.tvCountImage)).getText().toString());
        assertEquals("Selected: 2", text(picker, R.id.tvCountAllImageSelect));
        click(picker.findViewById(R.id.btnStart));
        // Two photos are refused with a toast; at least three are needed.
        assertEquals("Select at least 3 photos", ShadowToast.getTextOfLatestToast());

        // The full-screen icon opens a preview dialog and leaves the selection unchanged.
        click(row(picker, R.id.rvImage, 1).findViewById(R.id.ivFullScreen));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // Selecting p1 again makes p0, p2, p1: three photos, so the sort screen can open.
        click(row(picker, R.id.rvImage, 1));
        SortPhotosVideoFragment sort = startSort(picker);
        assertEquals(paths(List.of(files.get(0), files.get(2), files.get(1))), paths(sort.adapter.getItems()));

        // drag the last row (bottom left of the two columns) above the first
        RecyclerView list = laidOut(picker, R.id.rvSortImage);
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 120, 240, 0));
        sort.itemTouchHelper.startDrag(list.findViewHolderForAdapterPosition(2));
        for (int y : new int[]{150, 70, 70}) list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 120, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 120, 70, 0));
        shadowOf(Looper.getMainLooper()).idle();
        List<String> sorted = paths(List.of(files.get(1), files.get(0), files.get(2)));
        assertEquals(sorted, paths(sort.adapter.getItems()));
        // The picker's own selection takes the same new order as the sort list.
        assertEquals(sorted, paths(picker.selected));

        click(picker.findViewById(R.id.ivDone));
        // Done opens the aspect ratio dialog; the 9:16 choice travels to the editor with the
        // sorted photos.
        Dialog ratio = ShadowDialog.getLatestDialog();
        click(ratio.findViewById(R.id.tv916));
        click(ratio.findViewById(R.id.btnDone));
        VideoEditorVideoActivity editor = next(picker, VideoEditorVideoActivity.class);
        assertEquals(sorted, paths(editor.photos));
        assertEquals("9:16", editor.ratio);
    }

    /**
     * Shows SortPhotosVideoFragment in layoutSort; it needs at least three selected photos.
     */
    private static SortPhotosVideoFragment startSort(PickPhotoVideoActivity picker) {
        click(picker.findViewById(R.id.btnStart));
        SortPhotosVideoFragment sort = (SortPhotosVideoFragment) picker.getSupportFragmentManager().findFragmentById(R.id.layoutSort);
        assertTrue(sort.isVisible());
        return sort;
    }

    @Test
    public void editAPhotoOfTheSortList() throws Exception {
        PickPhotoVideoActivity picker = openWithAlbums(null, false);
        click(row(picker, R.id.rvAlbum, 0));
        // All photos plus Select all selects all five.
        click(picker.findViewById(R.id.tvSelectAll));
        SortPhotosVideoFragment sort = startSort(picker);
        click(row(picker, R.id.rvSortImage, 3).findViewById(R.id.ivItemEdit));
        PhotoEditorVideoActivity photoEditor = next(picker, PhotoEditorVideoActivity.class);
        // The editor is told the tapped row's position, 3.
        assertEquals(3, photoEditor.position);
        // Done is only pressed once the bitmap has loaded.
        TestHost.waitFor(() -> photoEditor.photoBitmap != null);
        click(photoEditor.findViewById(R.id.ivDone));

        // Editing stores a new file as the item's edit data and keeps its original path; row 2's
        // edit data stays null.
        String edited = ((MyPhoto) sort.adapter.getItem(3)).getEditData();
        assertTrue(new File(edited).exists());
        assertEquals(files.get(3).getPath(), sort.adapter.getItem(3).getPath());
        assertNull(((MyPhoto) sort.adapter.getItem(2)).getEditData());
        // back: the picker again, its selection as it was
        picker.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(picker.getSupportFragmentManager().findFragmentById(R.id.layoutSort));
        assertEquals(5, picker.selected.size());
    }

    @Test
    public void addAPhotoFromTheVideoEditor() throws Exception {
        PickPhotoVideoActivity first = openWithAlbums(null, false);
        click(row(first, R.id.rvAlbum, 1));
        click(first.findViewById(R.id.tvSelectAll));
        SortPhotosVideoFragment firstSort = startSort(first);
        click(first.findViewById(R.id.ivDone));
        // Done in the ratio dialog with no choice made still opens the editor, with p0 to p2.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnDone));
        VideoEditorVideoActivity editor = next(first, VideoEditorVideoActivity.class);
        List<String> photos = paths(files.subList(0, 3));
        assertEquals(photos, paths(editor.photos));
        // the create-mode picker closes as the editor opens, and the system destroys it
        assertTrue(first.isFinishing());
        // The finishing picker is the first recorded screen; destroying it now mimics the system
        // and keeps it out of tearDown.
        screens.remove(0).pause().stop().destroy();

        // The editor's photo button opens a picker in add mode, preloaded with the editor's three
        // photos.
        click(editor.findViewById(R.id.btnPhotoEdit));
        PickPhotoVideoActivity picker = next(editor, PickPhotoVideoActivity.class);
        TestHost.waitFor(() -> picker.albumAdapter.getItemCount() == 3);
        assertEquals(photos, paths(picker.selected));
        click(row(picker, R.id.rvAlbum, 0));
        // Row 2 of All photos is p2 and already counts once.
        assertEquals("1", ((TextView) row(picker, R.id.rvImage, 2).findViewById(R.id.tvCountImage)).getText().toString());
        // Row 4, p4, becomes the fourth photo.
        click(row(picker, R.id.rvImage, 4));

        startSort(picker);
        click(picker.findViewById(R.id.ivDone));
        // In add mode Done closes the picker and appends p4 to the editor's photos.
        assertTrue(picker.isFinishing());
        assertEquals(paths(List.of(files.get(0), files.get(1), files.get(2), files.get(4))), paths(editor.photos));
        // the first picker and its sort list are as they were
        assertEquals(photos, paths(first.selected));
        assertEquals(photos, paths(firstSort.adapter.getItems()));
    }

    @Test
    public void selectAllMoreAndClear() throws Exception {
        PickPhotoVideoActivity picker = openWithAlbums(null, false);
        // Garden is album row 2; p3 is tapped first.
        click(row(picker, R.id.rvAlbum, 2));
        click(row(picker, R.id.rvImage, 0));
        click(picker.findViewById(R.id.tvSelectAll));
        // Select all after tapping p3 yields just p3 and p4, not a second p3.
        assertEquals(paths(files.subList(3, 5)), paths(picker.selected));
        // Select more returns to the album list and keeps the selection.
        click(picker.findViewById(R.id.tvSelectMore));
        assertEquals(View.VISIBLE, picker.findViewById(R.id.rvAlbum).getVisibility());
        assertEquals("Albums", text(picker, R.id.tvTitle));
        click(row(picker, R.id.rvAlbum, 0));
        click(picker.findViewById(R.id.tvSelectAll));
        // Select all in All photos appends only p0 to p2 after p3 and p4: five, without repeats.
        assertEquals(paths(List.of(files.get(3), files.get(4), files.get(0), files.get(1), files.get(2))), paths(picker.selected));
        assertEquals("Selected: 5", text(picker, R.id.tvCountAllImageSelect));

        // Clearing empties the selected strip and resets each badge to 0.
        click(picker.findViewById(R.id.ivDeleteSelected));
        assertEquals("Selected: 0", text(picker, R.id.tvCountAllImageSelect));
        assertEquals(0, ((RecyclerView) picker.findViewById(R.id.rvImageSelected)).getAdapter().getItemCount());
        assertEquals("0", ((TextView) row(picker, R.id.rvImage, 3).findViewById(R.id.tvCountImage)).getText().toString());
        // The gallery back button closes the picker.
        click(picker.findViewById(R.id.ivBackGallery));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void withoutThePermissionNothingIsListed() throws Exception {
        PickPhotoVideoActivity picker = openPicker(null, false);
        // With no permission granted, the permission layout shows and a request is made.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.layoutPermission).getVisibility());
        assertTrue(shadowOf(picker).getLastRequestedPermission().requestedPermissions.length > 0);
        // Time for any background load to run; still no albums appear.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, picker.albumAdapter.getItemCount());

        grant();
        // Zero is PackageManager.PERMISSION_GRANTED, once for each of the three requested
        // permissions.
        picker.onRequestPermissionsResult(shadowOf(picker).getLastRequestedPermission().requestCode,
                shadowOf(picker).getLastRequestedPermission().requestedPermissions, new int[]{0, 0, 0});
        TestHost.waitFor(() -> picker.albumAdapter.getItemCount() == 3);
        assertEquals(View.GONE, picker.findViewById(R.id.layoutPermission).getVisibility());
    }
}
