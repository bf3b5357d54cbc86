/*
 * Lists the app's extracted audio files (MP3 and M4A from the audio directory), newest first, and
 * lets the user play, rename, delete, share or inspect each one. loadAudioFiles scans on a
 * background thread and hands its result to the adapter on the UI thread; a reload message or a
 * rename starts a new scan. Tapping an item's info button records the file in currentFile, opens a
 * popup menu and builds a player dialog whose controls drive the shared AudioPlayer. A 100 ms
 * handler loop copies the player's position onto the seek bar, and the paused flag decides whether
 * the play button pauses or resumes.
 */
package com.bramerel.imageslideshow.photovideomaker.myalbum;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bramerel.imageslideshow.photovideomaker.MyApplication;
import com.bramerel.imageslideshow.photovideomaker.R;
import com.bramerel.imageslideshow.photovideomaker.ShareVideoActivity;
import com.bramerel.imageslideshow.photovideomaker.pickvideo.PickVideoActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import unnamed.AppPaths;
import unnamed.AudioPlayer;
import unnamed.BaseFragment;
import unnamed.MediaInfo;
import unnamed.MessageEvent;
import unnamed.MediaScanner;
import unnamed.PermissionHelper;
import unnamed.ShareHelper;
import unnamed.TimeFormatter;

public class MyAudioFragment extends BaseFragment {
    @BindView(R.id.rvMyStudio)
    RecyclerView rvMyStudio;

    /**
     * Created once in setupRecyclerView; every scan and delete replaces its contents through
     * setData rather than creating a new adapter.
     */
    public MyAlbumAdapter albumAdapter;

    @BindView(R.id.layoutCreateNow)
    View layoutCreateNow;
    @BindView(R.id.tvCreateNow)
    TextView tvCreateNow;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    /**
     * Player dialog views, reassigned each time buildPlayerDialog runs, so they always point at
     * the newest dialog.
     */
    public ImageView playPauseButton;
    public SeekBar seekBar;
    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that built the
     * fragment; progressUpdater runs there.
     */
    public Handler handler = new Handler();
    /**
     * True while playback is held or has finished; onPlayPauseClicked reads it to choose between
     * resume and pause, and onStopTrackingTouch reads it to decide whether polling restarts.
     */
    public boolean paused = false;
    /**
     * Length of currentFile in milliseconds; buildPlayerDialog sizes the seek bar from it, so it
     * must be set before the dialog is built.
     */
    public long durationMs;
    public Dialog playerDialog;
    /**
     * Unfiltered directory listing from the last scan, possibly null; mp3Files holds only the
     * sorted MP3 and M4A entries and is the list the adapter shows.
     */
    public List<File> audioFiles;
    public List<File> mp3Files;
    /**
     * The file whose info button was tapped last; playback, the dialog title and the dialog date
     * all read it.
     */
    public File currentFile;

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static MyAudioFragment newInstance() {
        Bundle bundle = new Bundle();
        MyAudioFragment fragment = new MyAudioFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_album;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        tvNoData.setText(R.string.no_audio_found);
        tvCreateNow.setText(R.string.extract_mp3);
        // The adapter has to exist before the scan posts its result, because the UI-thread step
        // calls albumAdapter.setData.
        setupRecyclerView();
        loadAudioFiles();
        setupCreateButton(view);
    }

    public final void setupCreateButton(View view) {
        View btnCreateNew = view.findViewById(R.id.btnCreateNew);
        btnCreateNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens only from the permission helper's callback, and always in
                // extract-MP3 mode.
                PermissionHelper.getInstance().checkAndRun(getActivity(), () -> openPickVideo());
            }
            private void openPickVideo() {
                PickVideoActivity.start(getActivity(), PickVideoActivity.TYPE_EXTRACT_MP3);
            }
        });
    }

    public final void setupRecyclerView() {
        albumAdapter = new MyAlbumAdapter(getContext(), null, new MyAlbumAdapter.ItemListener() {
            @Override
            public void onSelectionChanged(int position, boolean selected) {

            }

            @Override
            public void onInfoClicked(File file, View view) {
                // Order matters: buildPlayerDialog reads both currentFile and durationMs, so they
                // are set first. The dialog is only built here; it becomes visible when the user
                // picks Open in the popup.
                currentFile = file;
                buildPopupMenu(file, view);
                durationMs = MediaInfo.INSTANCE.getDuration(file.getAbsolutePath());
                buildPlayerDialog();
            }

            @Override
            public void onItemClicked(File file) {
                // Tapping the row itself opens the share screen for that file with a slide
                // transition, not the in-place player.
                ShareVideoActivity.start(getActivity(), file.getAbsolutePath(), false);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        // A span count of one makes the grid a single-column list.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        rvMyStudio.setLayoutManager(layoutManager);
        rvMyStudio.setAdapter(albumAdapter);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if (event.message.equals("RELOAD_MYSTUDIO")) {
            loadAudioFiles();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Holds playback when the fragment leaves the foreground while the player dialog is open,
        // so audio does not carry on behind other screens.
        if (playerDialog != null && playerDialog.isShowing()) {
            pausePlayback();
        }
    }

    public final void buildPlayerDialog() {
        playerDialog = new Dialog(getActivity());
        playerDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        playerDialog.setContentView(R.layout.dialog_music_player);
        // Back presses and outside touches cannot close it; only the close button does, and that
        // path also stops the player.
        playerDialog.setCancelable(false);
        playerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        playPauseButton = playerDialog.findViewById(R.id.btnPlayPause);
        seekBar = playerDialog.findViewById(R.id.seekPlayer);
        TextView tvStartTime = playerDialog.findViewById(R.id.tvMin);
        TextView tvEndTime = playerDialog.findViewById(R.id.tvMax);
        TextView tvTitle = playerDialog.findViewById(R.id.tvFileName);
        TextView tvCreationDate = playerDialog.findViewById(R.id.tvDate);

        tvTitle.setText(FileUtils.getFileName(currentFile));
        // Shows the file's last-modified time, formatted in the device's default time zone.
        tvCreationDate.setText(new SimpleDateFormat("MM/dd/yyyy  HH:mm:ss").format(currentFile.lastModified()));

        View btnClose = playerDialog.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(view -> dismissPlayerDialog(view));

        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPlayPauseClicked();
            }
        });

        // The duration is narrowed to int milliseconds, so the seek bar's progress and the
        // player's positions share one unit; the end label shows the same value formatted.
        seekBar.setMax((int) durationMs);
        tvEndTime.setText(TimeFormatter.formatDuration(durationMs));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for user drags and for progressUpdater's programmatic updates alike, so
                // the start label follows both.
                tvStartTime.setText(TimeFormatter.formatDuration(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Polling stops while the thumb is held, so the updater does not pull the thumb
                // back to the playing position mid-drag.
                handler.removeCallbacks(progressUpdater);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seek to where the thumb was released, then restart polling from there unless
                // paused; resuming restarts it then.
                AudioPlayer.getInstance(getActivity()).seekTo(seekBar.getProgress());
                if (!paused) {
                    handler.postDelayed(progressUpdater, 100L);
                }
            }
        });
    }

    public final void onPlayPauseClicked() {
        // With no MediaPlayer yet, a tap starts the file from the beginning; once one exists, the
        // paused flag toggles between resume and pause.
        if (AudioPlayer.getInstance(getActivity()).getMediaPlayer() == null) {
            playCurrentFile();
            return;
        }
        if (paused) {
            resumePlayback();
        } else {
            pausePlayback();
        }
    }

    public final void playCurrentFile() {
        if (currentFile != null) {
            // Cleared before playing, so the next tap pauses rather than resumes.
            paused = false;
            playPauseButton.setImageResource(R.drawable.ic_music_pause);
            AudioPlayer.getInstance(getActivity()).play(currentFile.getAbsolutePath(), 0, false, () -> onPlaybackCompleted());
            // The bar restarts at 0 and the position polling begins 100 ms later.
            seekBar.setProgress(0);
            handler.postDelayed(progressUpdater, 100L);
        }
    }

    public final void pausePlayback() {
        // Removing progressUpdater leaves the seek bar at the position where playback was held.
        paused = true;
        playPauseButton.setImageResource(R.drawable.ic_music_play);
        AudioPlayer.getInstance(getActivity()).pause();
        handler.removeCallbacks(progressUpdater);
    }

    public final void resumePlayback() {
        paused = false;
        playPauseButton.setImageResource(R.drawable.ic_music_pause);
        // Resumes at the position AudioPlayer reports for itself, then restarts polling.
        AudioPlayer.getInstance(getActivity()).resume(AudioPlayer.getInstance(getActivity()).getPosition());
        handler.postDelayed(progressUpdater, 100);
    }

    private void onPlaybackCompleted() {
        // Completion callback from AudioPlayer: it shows the play icon, marks playback as paused
        // and stops polling, so the bar stays at its last position.
        paused = true;
        playPauseButton.setImageResource(R.drawable.ic_music_play);
        handler.removeCallbacks(progressUpdater);
    }

    public void loadAudioFiles() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A fresh list of this scan's own on each scan, so a rescan never adds to the list
                // the adapter already shows; the fields are set back on the UI thread.
                List<File> mp3Files = new ArrayList<>();
                // listFilesInDir may return null; the filtered list then stays empty and the
                // create layout is shown.
                List<File> audioFiles = FileUtils.listFilesInDir(AppPaths.AUDIO_DIR);
                if (audioFiles != null) {
                    for (int i = 0; i < audioFiles.size(); i++) {
                        String ext = FileUtils.getFileExtension(audioFiles.get(i));
                        // The extension match ignores case, so "MP3" and "m4a" both pass; every
                        // other file in the directory is skipped.
                        if (ext.equalsIgnoreCase("mp3") || ext.equalsIgnoreCase("m4a")) {
                            mp3Files.add(audioFiles.get(i));
                        }
                    }
                }
                // Newest files first
                Collections.sort(mp3Files, new Comparator<File>() {
                    @Override
                    public int compare(File f1, File f2) {
                        // Example: f1 modified at 1000 and f2 at 2000 returns 1, so f2 sorts ahead
                        // of f1. Comparing the values instead of subtracting the longs keeps the
                        // result a valid int.
                        if (f1.lastModified() < f2.lastModified()) {
                            return 1;
                        } else if (f1.lastModified() == f2.lastModified()) {
                            return 0;
                        } else return -1;
                    }
                });
                // If the fragment has been detached by the time the scan ends, the result is
                // dropped and both fields keep their previous lists.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyAudioFragment.this.mp3Files = mp3Files;
                            MyAudioFragment.this.audioFiles = audioFiles;
                            albumAdapter.setData(mp3Files);
                            // The empty-state layout appears only when the scan found no MP3 or
                            // M4A file.
                            layoutCreateNow.setVisibility(mp3Files == null || mp3Files.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                    });
                }
            }
        }).start();
    }

    public final void buildPopupMenu(final File file, View view) {
        ContextThemeWrapper ctw = new ContextThemeWrapper(getActivity(), R.style.PopupMenu);
        PopupMenu popup = new PopupMenu(ctw, view);
        popup.getMenuInflater().inflate(R.menu.menu_infor, popup.getMenu());
        // Force the popup menu to show item icons via its internal helper
        try {
            // Reads PopupMenu's private helper by reflection; if any step throws, the exception is
            // ignored and the menu shows without icons.
            Field field = PopupMenu.class.getDeclaredField("mPopup");
            field.setAccessible(true);
            Object menuPopupHelper = field.get(popup);
            menuPopupHelper.getClass().getDeclaredMethod("setForceShowIcon", new Class[]{boolean.class}).invoke(menuPopupHelper, true);
        } catch (Exception e) {
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Each action works on the file passed in, except Open, which plays currentFile;
                // onInfoClicked set that to the same file just before the popup appeared.
                switch (menuItem.getItemId()) {
                    case R.id.delete:
                        confirmDelete(file);
                        break;
                    case R.id.information:
                        buildFileInfoDialog(file);
                        break;
                    case R.id.open:
                        // Starts playback first, then shows the dialog that onInfoClicked already
                        // built.
                        playCurrentFile();
                        unhidePlayerDialog();
                        break;
                    case R.id.rename:
                        showRenameDialog(file);
                        break;
                    case R.id.share:
                        ShareHelper.shareFile(getActivity(), file);
                        // Tells the app-open ad manager to skip its next foreground ad, since
                        // coming back from the share sheet returns the app to the foreground.
                        MyApplication.getInstance().getAppOpenAdResumeManager().skipNextForegroundAd();
                        break;
                    default:
                        break;
                }
                // Returns true for every item, which marks the click as handled.
                return true;
            }
        });
        popup.show();
    }

    public void confirmDelete(final File file) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.dialog_delete_mp3_messenger);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Removes the file from the disk and, once it is gone, from the list, then asks the
                // media scanner to drop its entry.
                if (!file.delete()) return;
                // The in-memory list is edited directly instead of rescanning; the adapter then
                // receives it again and the empty-state layout is checked again.
                mp3Files.remove(file);
                albumAdapter.setData(mp3Files);
                layoutCreateNow.setVisibility(mp3Files == null || mp3Files.isEmpty() ? View.VISIBLE : View.GONE);
                MediaScanner.scanFile(getActivity(), file.getAbsolutePath());
            }
        });
        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    public final void unhidePlayerDialog() {
        // Shows the dialog only if one has been built and it is currently hidden.
        if (playerDialog != null && !playerDialog.isShowing()) {
            playerDialog.show();
        }
    }

    private void dismissPlayerDialog(View view) {
        if (playerDialog != null && playerDialog.isShowing()) {
            playerDialog.dismiss();
        }
        // Stops the player even when no dialog was showing, so closing always ends playback.
        AudioPlayer.getInstance(getActivity()).stop();
    }

    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // Reads the position straight from the MediaPlayer; once the player is gone it does
            // not repost itself, which ends the loop.
            MediaPlayer mp = AudioPlayer.getInstance(getActivity()).getMediaPlayer();
            if (mp != null) {
                int pos = mp.getCurrentPosition();
                seekBar.setProgress(pos);
                handler.postDelayed(this, 100L);
            }
        }
    };

    public final void showRenameDialog(File f) {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_rename, null);
        EditText edtName = dialogView.findViewById(R.id.edtRename);
        String ext = FileUtils.getFileExtension(f);
        // Pre-fills the field with the name minus its ".ext" text; the OK handler appends the same
        // extension again, so the user edits only the base name.
        edtName.setText(f.getName().replace("." + ext, ""));
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.rename));
        builder.setView(dialogView);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FileUtils.rename(f, edtName.getText().toString() + "." + ext);
                // Rescans the directory instead of patching mp3Files, so the renamed file is
                // sorted again by its modified time.
                loadAudioFiles();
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

    public final void buildFileInfoDialog(File file) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.information));
        // No duration metadata shows as 00:00; a 3,725,000 ms (1 h 2 min 5 s) track reads
        // "1:02:05".
        long ms = MediaInfo.INSTANCE.getDuration(file.getPath());
        LogUtils.e(ms);
        String formattedDuration = TimeFormatter.formatDuration(ms);
        String message = String.format(Locale.getDefault(), "Name : %s\nPath : %s\nTime : %s\nSize : %s",
                file.getName(), file.getAbsolutePath(), formattedDuration, FileUtils.getSize(file));
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
