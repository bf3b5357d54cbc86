/*
 * Builds the ordered photo selection for a video from the device's MediaStore images. Albums load
 * on a background thread once the storage permission is granted. Tapping an album fills the
 * gallery grid, and each gallery tap appends that photo to selected, so one photo can be picked
 * several times and its badge counts how often. recount recomputes every badge by path from the
 * All Photos album. Start, with at least MIN_PHOTOS chosen, lays the sort fragment over the
 * screen. While that fragment is shown, its SORT_PHOTO and REMOVE_ITEM_SORT events are applied to
 * selected, so both lists keep the same order.
 */
package com.bramerel.imageslideshow.photovideomaker.pickphoto;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.imageslideshow.photovideomaker.R;
import com.bramerel.imageslideshow.photovideomaker.sortphotos.SortPhotosVideoFragment;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.support.toast.ToastCompat;

import unnamed.AlbumItem;
import unnamed.BaseActivity;
import unnamed.MessageEvent;
import unnamed.MyPhoto;
import unnamed.PermissionHelper;
import unnamed.PhotoItem;
import unnamed.SortPosition;

/**
 * Picks the video's photos: the device's albums, the photos of the chosen one, and the selection
 * (a photo may be in it more than once). Start hands the selection to the sort list.
 */
public class PickPhotoVideoActivity extends BaseActivity implements AlbumAdapter.OnAlbumClickListener,
        PhotoGalleryAdapter.OnPhotoClickListener, PickPhotoAdapter.OnPhotoRemovedListener {
    /** The sort list needs this many photos (it offers delete only above three). */
    public static final int MIN_PHOTOS = 3;

    RecyclerView rvAlbum;
    RecyclerView rvImage;
    TextView tvCountAllImageSelect;
    RecyclerView rvImageSelected;
    TextView tvTitle;
    View layoutPermission;

    /**
     * After a load, index 0 is the All Photos album and the rest are folders; recount relies on
     * index 0.
     */
    public final List<Object> albums = new ArrayList<>();
    /**
     * The same list object is handed to pickPhotoAdapter, so every change here must be followed by
     * a notify call.
     */
    public final List<PhotoItem> selected = new ArrayList<>();
    public AlbumAdapter albumAdapter;
    public PhotoGalleryAdapter galleryAdapter;
    public PickPhotoAdapter pickPhotoAdapter;
    /**
     * Null while the album list is shown; Select All does nothing then.
     */
    public AlbumItem currentAlbum;
    /**
     * Read from the intent and passed on unchanged to the sort fragment.
     */
    public boolean isAddImage;

    public static void start(Context context, ArrayList<MyPhoto> photos, boolean isAddImage) {
        Intent intent = new Intent(context, PickPhotoVideoActivity.class);
        intent.putExtra(SortPhotosVideoFragment.ADD_IMAGE_KEY, photos);
        intent.putExtra(SortPhotosVideoFragment.IS_ADD_IMAGE_KEY, isAddImage);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pick_photo;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initView(Bundle savedInstanceState) {
        isAddImage = getIntent().getBooleanExtra(SortPhotosVideoFragment.IS_ADD_IMAGE_KEY, false);
        ArrayList<MyPhoto> photos = (ArrayList<MyPhoto>) getIntent().getSerializableExtra(SortPhotosVideoFragment.ADD_IMAGE_KEY);
        // Photos passed in start the selection, but their badges are only counted once albums load
        // and recount runs.
        if (photos != null) {
            selected.addAll(photos);
        }
        albumAdapter = new AlbumAdapter(this, albums, this);
        rvAlbum.setLayoutManager(new GridLayoutManager(this, 2));
        rvAlbum.setAdapter(albumAdapter);
        // The gallery starts empty and is filled when an album is tapped.
        galleryAdapter = new PhotoGalleryAdapter(this, new ArrayList<>(), this);
        rvImage.setLayoutManager(new GridLayoutManager(this, 3));
        rvImage.setAdapter(galleryAdapter);
        pickPhotoAdapter = new PickPhotoAdapter(this, selected, this);
        rvImageSelected.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvImageSelected.setAdapter(pickPhotoAdapter);
        showAlbums();
        showCount();
        // The permission panel stays visible until permission is granted; tapping it asks again.
        layoutPermission.setOnClickListener(v -> PermissionHelper.getInstance().checkAndRun(this, this::onPermissionGranted));
        layoutPermission.setVisibility(View.VISIBLE);
        PermissionHelper.getInstance().checkAndRun(this, this::onPermissionGranted);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles the case where the permission was granted through the system dialog rather than
        // already held.
        if (requestCode == PermissionHelper.REQUEST_CODE && PermissionHelper.getInstance().isGranted(this)) {
            onPermissionGranted();
        }
    }

    private void onPermissionGranted() {
        layoutPermission.setVisibility(View.GONE);
        loadAlbums();
    }

    /** The device's photos from MediaStore, read off the main thread: all of them first, then one album per folder. */
    public void loadAlbums() {
        new Thread(() -> {
            List<Object> found = new ArrayList<>();
            // Added first, so every photo lands both in All Photos and in its folder album, as the
            // same object.
            AlbumItem all = new AlbumItem(getString(R.string.all_photos));
            found.add(all);
            // LinkedHashMap keeps folders in first-seen order; with newest photos first, the
            // folder holding the newest photo comes right after All Photos.
            Map<String, AlbumItem> folders = new LinkedHashMap<>();
            Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.TITLE, MediaStore.Images.Media.DATA};
            try (Cursor cursor = getContentResolver().query(images, projection, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC")) {
                while (cursor != null && cursor.moveToNext()) {
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow(projection[0]));
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(projection[2]));
                    MyPhoto photo = new MyPhoto(id, cursor.getString(cursor.getColumnIndexOrThrow(projection[1])),
                            ContentUris.withAppendedId(images, id).toString(), path);
                    all.photos.add(photo);
                    // The full parent path is the key, so two folders with the same name in
                    // different places remain separate albums with the same title.
                    String folder = new File(path).getParent();
                    AlbumItem album = folders.get(folder);
                    if (album == null) {
                        album = new AlbumItem(new File(folder).getName());
                        folders.put(folder, album);
                        found.add(album);
                    }
                    album.photos.add(photo);
                }
            }
            // The finished list replaces the old one on the UI thread; recount then badges any
            // photos that were passed in.
            runOnUiThread(() -> {
                albums.clear();
                albums.addAll(found);
                albumAdapter.notifyDataSetChanged();
                recount();
            });
        }).start();
    }

    @Override
    public void onAlbumClick(AlbumItem albumItem) {
        currentAlbum = albumItem;
        tvTitle.setText(albumItem.getName());
        // The gallery gets its own list, so its changes do not alter the album's photos.
        galleryAdapter.setItems(new ArrayList<>(albumItem.photos));
        rvAlbum.setVisibility(View.GONE);
        rvImage.setVisibility(View.VISIBLE);
    }

    private void showAlbums() {
        currentAlbum = null;
        tvTitle.setText(R.string.albums);
        rvImage.setVisibility(View.GONE);
        rvAlbum.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(PhotoItem photoItem) {
        // Duplicates are allowed; only this photo's badge is bumped here instead of running a full
        // recount.
        selected.add(photoItem);
        pickPhotoAdapter.notifyItemInserted(selected.size() - 1);
        rvImageSelected.scrollToPosition(selected.size() - 1);
        galleryAdapter.incrementCount(photoItem);
        showCount();
    }

    @Override
    public void onFullScreenClick(PhotoItem photoItem) {
        Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(this);
        imageView.setOnClickListener(v -> dialog.dismiss());
        Glide.with(this).load(new File(photoItem.getPath())).into(imageView);
        dialog.setContentView(imageView);
        dialog.show();
    }

    @Override
    public void onPhotoRemoved(PhotoItem item) {
        recount();
    }

    /** Each photo's badge: how often it is in the selection. */
    private void recount() {
        // Only All Photos is walked, because the folder albums hold the same objects. Example:
        // with a selection of A, B, A, the badges are A=2, B=1 and 0 for every other photo;
        // matching is by path, so photos passed in through the intent also count.
        if (!albums.isEmpty()) {
            for (PhotoItem photo : ((AlbumItem) albums.get(0)).photos) {
                int count = 0;
                for (PhotoItem picked : selected) {
                    if (picked.getPath().equals(photo.getPath())) {
                        count++;
                    }
                }
                photo.setCount(count);
            }
            galleryAdapter.notifyDataSetChanged();
        }
        showCount();
    }

    private void showCount() {
        tvCountAllImageSelect.setText(getString(R.string.selected_count, selected.size()));
    }

    /** While the sort list shows, its moves and removals keep this selection in the same order. */
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if (event.message.equals("SORT_PHOTO")) {
            SortPosition sort = (SortPosition) event.data;
            // Remove, then insert: [A,B,C,D] from 0 to 2 becomes [B,C,D] and then [B,C,A,D].
            selected.add(sort.to, selected.remove(sort.from));
            pickPhotoAdapter.notifyDataSetChanged();
        } else if (event.message.equals("REMOVE_ITEM_SORT")) {
            // The unboxing cast makes this the remove(int index) overload rather than
            // remove(Object).
            selected.remove((int) (Integer) event.data);
            pickPhotoAdapter.notifyDataSetChanged();
            recount();
        }
    }

    /** The sort list over the picker with a copy of the selection; back returns here. */
    private void showSortList() {
        // Each selected item must be a MyPhoto; the photos that loadAlbums builds and those passed
        // to start are.
        ArrayList<MyPhoto> photos = new ArrayList<>();
        for (PhotoItem item : selected) {
            photos.add((MyPhoto) item);
        }
        SortPhotosVideoFragment sortFragment = SortPhotosVideoFragment.newInstance(photos, isAddImage);
        sortFragment.setPhotos(photos);
        sortFragment.setEditMode(isAddImage);
        // add rather than replace keeps the picker beneath; back pops the fragment and returns
        // here.
        getSupportFragmentManager().beginTransaction().add(R.id.layoutSort, sortFragment).addToBackStack(null).commit();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBackGallery:
                finish();
                break;
            case R.id.ivDeleteSelected:
                // Clears every pick; recount then sets all badges to 0.
                selected.clear();
                pickPhotoAdapter.notifyDataSetChanged();
                recount();
                break;
            case R.id.btnStart:
                // Fewer than MIN_PHOTOS only shows a hint; the sort list is not opened.
                if (selected.size() < MIN_PHOTOS) {
                    ToastCompat.makeText(this, getString(R.string.select_min_photos, MIN_PHOTOS), Toast.LENGTH_SHORT).show();
                } else {
                    showSortList();
                }
                break;
            case R.id.tvSelectMore:
                showAlbums();
                break;
            case R.id.tvSelectAll:
                if (currentAlbum != null) {
                    for (PhotoItem photo : currentAlbum.photos) {
                        // Adds only photos with no picks yet, each once, so this depends on badges
                        // that recount has kept current.
                        if (photo.getCount() == 0) {
                            selected.add(photo);
                        }
                    }
                    pickPhotoAdapter.notifyDataSetChanged();
                    recount();
                }
                break;
            default:
                break;
        }
    }
}
