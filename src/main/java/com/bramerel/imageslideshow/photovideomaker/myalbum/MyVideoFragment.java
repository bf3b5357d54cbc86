/*
 * Lists the app's saved mp4 and mkv videos in a one-column RecyclerView, newest first, and offers
 * share, delete, info, open and rename for each row through a popup menu. initView sets the
 * empty-state texts, builds the adapter, then starts loadVideos, which scans AppPaths.videoDir on
 * a background thread and hands the result to the adapter on the UI thread. The videos field,
 * filled by that load, is the list that delete edits in place, while rename and the
 * RELOAD_MYSTUDIO event rescan the folder instead. layoutCreateNow is shown only while the list is
 * empty.
 */
package com.bramerel.imageslideshow.photovideomaker.myalbum;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bramerel.imageslideshow.photovideomaker.MyApplication;
import com.bramerel.imageslideshow.photovideomaker.R;
import com.bramerel.imageslideshow.photovideomaker.ShareVideoActivity;
import com.bramerel.imageslideshow.photovideomaker.VideoPlayerActivity;
import com.bramerel.imageslideshow.photovideomaker.pickphoto.PickPhotoVideoActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import unnamed.AppPaths;
import unnamed.BaseFragment;
import unnamed.MediaInfo;
import unnamed.MediaScanner;
import unnamed.MessageEvent;
import unnamed.PermissionHelper;
import unnamed.ShareHelper;
import unnamed.TimeFormatter;

public class MyVideoFragment extends BaseFragment {

    /**
     * Bound fields are assigned by MyVideoFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.rvMyStudio)
    RecyclerView rvMyStudio;

    @BindView(R.id.layoutCreateNow)
    View layoutCreateNow;

    @BindView(R.id.tvCreateNow)
    TextView tvCreateNow;

    @BindView(R.id.tvNoData)
    TextView tvNoData;

    /**
     * Created in setupRecyclerView with no data; loadVideos and confirmDelete replace its contents
     * through setData.
     */
    public MyAlbumAdapter adapter;
    /**
     * Full directory listing from the last finished load, non-video files included; it is null if
     * the listing returned null.
     */
    public List<File> files;
    /**
     * Filtered, newest-first videos from the last finished load; null until the first load posts
     * its result.
     */
    public List<File> videos;

    public static MyVideoFragment newInstance() {
        Bundle args = new Bundle();
        MyVideoFragment fragment = new MyVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_album;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        tvNoData.setText(R.string.no_videos_found);
        tvCreateNow.setText(R.string.create_video);

        // The adapter must exist before loadVideos runs, because the load's UI-thread step calls
        // adapter.setData.
        setupRecyclerView();
        loadVideos();
        setupCreateButton(view);
    }

    public void loadVideos() {

        // Listing, filtering and sorting run on a background thread into a list of its own; the
        // fields, the adapter and the views are set back on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<File> videos = new ArrayList<>();
                List<File> files = FileUtils.listFilesInDir(AppPaths.videoDir);
                if (files != null) {
                    for (int i = 0; i < files.size(); i++) {
                        String extension = FileUtils.getFileExtension(files.get(i));
                        // The test ignores letter case, so names ending in MP4 or Mkv are kept
                        // too.
                        if (extension.equalsIgnoreCase("mp4") || extension.equalsIgnoreCase("mkv")) {
                            videos.add(files.get(i));
                        }
                    }
                }

                // Newest first
                Collections.sort(videos, new Comparator<File>() {
                    // Returns -1 when f1 is newer: with f1 at 2000 and f2 at 1000, f1 sorts ahead
                    // of f2. Files with equal times keep their listing order, since
                    // Collections.sort is stable.
                    public int compare(File f1, File f2) {
                        if (f1.lastModified() < f2.lastModified()) return 1;
                        else if (f1.lastModified() == f2.lastModified()) return 0;
                        else return -1;
                    }
                });

                // If the fragment is detached by the time the scan ends, the result is dropped and
                // the fields keep their old values.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyVideoFragment.this.videos = videos;
                            MyVideoFragment.this.files = files;
                            adapter.setData(videos);
                            if (videos != null && !videos.isEmpty()) layoutCreateNow.setVisibility(View.GONE);
                            else layoutCreateNow.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        }).start();
    }

    public final void setupCreateButton(View view) {

        // The picker opens only through PermissionHelper.checkAndRun, which receives the action as a
        // callback.
        view.findViewById(R.id.btnCreateNew).setOnClickListener(v -> PermissionHelper.getInstance().checkAndRun(getActivity(), () -> {
            PickPhotoVideoActivity.start(getContext(), null, false);
        }));
    }

    public final void setupRecyclerView() {

        // A row tap opens the share screen for that file; the info button opens the popup menu.
        adapter = new MyAlbumAdapter(getContext(), null, new MyAlbumAdapter.ItemListener() {
            @Override
            public void onItemClicked(File file) {
                ShareVideoActivity.start(getActivity(), file.getAbsolutePath(), false);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }

            @Override
            public void onInfoClicked(File file, View view) {
                showPopupMenu(file, view);
            }

            @Override
            public void onSelectionChanged(int position, boolean selected) {
            }
        });

        // A span count of 1 gives a single-column list.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);

        rvMyStudio.setLayoutManager(layoutManager);
        rvMyStudio.setAdapter(adapter);
    }

    public void confirmDelete(File file) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.dialog_delete_messenger);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The row is removed only once the file is deleted from disk.
                if (!file.delete()) return;
                // remove matches by File.equals, which compares paths, so the file is found even
                // when it is a different File object from the one in the list.
                videos.remove(file);
                adapter.setData(videos);
                if (videos != null && videos.size() > 0) {
                    layoutCreateNow.setVisibility(View.GONE);
                } else {
                    layoutCreateNow.setVisibility(View.VISIBLE);
                }
                // The file's absolute path is passed to MediaScanner after deletion.
                MediaScanner.scanFile(getActivity(), file.getAbsolutePath());
            }
        });
        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alertDialog = builder.create();

        alertDialog.show();
    }

    public final void showVideoInfo(File file) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.information));

        // A file that cannot be read, or has no duration metadata, shows as 00:00. For example,
        // 75000 ms shows as 01:15 and 3725000 ms as 1:02:05.
        long durationMs = MediaInfo.INSTANCE.getDuration(file.getPath());

        // Logs the raw duration in milliseconds at error level.
        LogUtils.e(durationMs);

        // Time is formatted by TimeFormatter and Size is the readable text from FileUtils.getSize.
        String message = String.format(Locale.getDefault(),
                "Name : %s\nPath : %s\nTime : %s\nSize : %s",
                file.getName(), file.getAbsolutePath(), TimeFormatter.formatDuration(durationMs), FileUtils.getSize(file));

        builder.setMessage(message);

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alertDialog = builder.create();

        alertDialog.show();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Messages other than RELOAD_MYSTUDIO get only the base handling called just above.
        if (event.message.equals("RELOAD_MYSTUDIO")) {
            loadVideos();
        }
    }

    public final void showRenameDialog(File file) {

        View view = getLayoutInflater().inflate(R.layout.dialog_rename, null);
        EditText editText = view.findViewById(R.id.edtRename);
        // The name is shown without its extension, which is added back on save.
        editText.setText(FileUtils.getFileNameNoExtension(file));

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.rename));
        builder.setView(view);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The file keeps its own extension, mp4 or mkv. The list is then rescanned rather
                // than patched in place.
                FileUtils.rename(file, editText.getText() + "." + FileUtils.getFileExtension(file));
                loadVideos();
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * Shows the options menu for a video item.
     */
    public final void showPopupMenu(File file, View view) {
        // inflate menu
        Context wrapper = new ContextThemeWrapper(getActivity(), R.style.PopupMenu);
        // Built on the themed wrapper so the popup takes its look from R.style.PopupMenu.
        PopupMenu popup = new PopupMenu(wrapper, view);

        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_infor, popup.getMenu());

        // Force the menu icons to be shown via the hidden popup helper
        try {
            // Any failure in this reflection is swallowed, and the menu then shows without forced
            // icons.
            Field mFieldPopup = PopupMenu.class.getDeclaredField("mPopup");
            mFieldPopup.setAccessible(true);
            Object popupHelper = mFieldPopup.get(popup);
            Class[] paramTypes = {boolean.class};
            popupHelper.getClass().getDeclaredMethod("setForceShowIcon", paramTypes).invoke(popupHelper, Boolean.TRUE);
        } catch (Exception e) {
        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.share:
                        ShareHelper.shareFile(getActivity(), file);
                        // Also tells the application's ad resume manager to skip its next
                        // foreground ad.
                        MyApplication.getInstance().getAppOpenAdResumeManager().skipNextForegroundAd();
                        break;
                    case R.id.delete:
                        confirmDelete(file);
                        break;
                    case R.id.information:
                        showVideoInfo(file);
                        break;
                    case R.id.open:
                        VideoPlayerActivity.start(getActivity(), file.getAbsolutePath());
                        break;
                    case R.id.rename:
                        showRenameDialog(file);
                        break;
                    default:
                        break;
                }
                // Every item, recognised or not, is reported as handled.
                return true;
            }
        });
        popup.show();
    }
}
