/*
 * Lets the user pick a track and a range of it, then posts that choice and closes. Two tabs reach
 * it through the event bus. A library click goes to chooseLibraryMusic, which first downloads the
 * track on a background thread if the music folder lacks it. Local and folder clicks go straight
 * to chooseMusic. chooseMusic stops playback, stores the path and name, and sets the range bar to
 * the whole track in seconds. Playback through the shared AudioPlayer stays inside that range
 * because rangeWatcher polls every 100 ms on the main-thread handler. Select converts the range to
 * milliseconds.
 */
package com.bramerel.imageslideshow.photovideomaker.pickmusic;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.FileUtils;
import com.bramerel.imageslideshow.photovideomaker.MyApplication;
import com.bramerel.imageslideshow.photovideomaker.R;
import com.bramerel.imageslideshow.photovideomaker.customview.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.bramerel.imageslideshow.photovideomaker.customview.widget.RangeSeekBar;
import com.bramerel.imageslideshow.photovideomaker.pickmusic.localmusic.LocalMusicVideoFragment;
import com.bramerel.imageslideshow.photovideomaker.pickmusic.onlinemusic.OnlineMusicFragment;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.support.toast.ToastCompat;
import org.greenrobot.eventbus.EventBus;

import unnamed.AudioPlayer;
import unnamed.BaseActivity;
import unnamed.DialogUtils;
import unnamed.MediaInfo;
import unnamed.MessageEvent;
import unnamed.MusicItem;
import unnamed.MusicModel;
import unnamed.OnRangeChangedListener;
import unnamed.PagesAdapter;
import unnamed.TimeFormatter;
import unnamed.UrlHelper;

/**
 * Chooses the video's music: a track of the online library (downloaded on first use) or of the
 * device, and the part of it to use. Select posts SELECT_MUSIC with a SelectedMusic and closes.
 */
public class PickMusicVideoActivity extends BaseActivity {
    /**
     * Event name that Select posts; receivers match on it.
     */
    public static final String SELECT_MUSIC = "SELECT_MUSIC";
    /** Forward and Rewind move playback by this many milliseconds. */
    public static final int STEP_MS = 3000;

    /**
     * Its values are seconds as floats; getStartMs and getEndMs turn them into milliseconds.
     */
    CrystalRangeSeekbar rangeSeekbar;
    TextView tvMin;
    TextView tvMax;
    TextView tvDuration;
    TextView tvDurationSong;
    TextView tvNameMusic;
    View layoutPlayMusic;
    ImageView btnPlay;
    ScrollableViewPager viewpager;
    TabLayout tabLayout;

    public OnlineMusicFragment onlineMusicFragment;
    public LocalMusicVideoFragment localMusicFragment;
    /**
     * Null until chooseMusic has run; Play and Select read it.
     */
    public String musicPath;
    public String musicName;
    public Dialog loadingDialog;
    /**
     * Main-thread handler whose only job here is to run and cancel rangeWatcher.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static void start(Context context) {
        context.startActivity(new Intent(context, PickMusicVideoActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pick_music;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Shown only while a library track downloads; it is dismissed when the download finishes
        // or in onDestroy.
        loadingDialog = DialogUtils.createLoadingDialog(this);
        onlineMusicFragment = OnlineMusicFragment.newInstance();
        localMusicFragment = LocalMusicVideoFragment.newInstance(0);
        // Page order must match titles: library first, then the device's music.
        Fragment[] pages = {onlineMusicFragment, localMusicFragment};
        int[] titles = {R.string.tab_library, R.string.tab_my_music};
        viewpager.setAdapter(new PagesAdapter(this, getSupportFragmentManager(), pages, titles));
        tabLayout.setupWithViewPager(viewpager);
        rangeSeekbar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isMin) {
            }

            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Runs on every thumb move, so the labels follow the drag; playback is moved only
                // when the touch ends.
                showRange();
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isMin) {
                // Playback goes on from the new start.
                AudioPlayer.getInstance(PickMusicVideoActivity.this).seekTo(getStartMs());
            }
        });
        // Local music loads when the screen opens; the library tab fills itself.
        loadLocalMusic();
    }

    /** The device's audio from MediaStore, read off the main thread, into the local tab. */
    public void loadLocalMusic() {
        new Thread(() -> {
            List<MusicModel> musics = new ArrayList<>();
            String[] projection = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA};
            try (Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null, MediaStore.Audio.Media.TITLE)) {
                // A null cursor or an empty result gives an empty list, which is still handed to
                // the tab.
                while (cursor != null && cursor.moveToNext()) {
                    // DURATION is in milliseconds and is divided by 1000 with integer division, so
                    // 215900 ms is stored as 215 s.
                    musics.add(new MusicModel(cursor.getLong(cursor.getColumnIndexOrThrow(projection[0])),
                            cursor.getString(cursor.getColumnIndexOrThrow(projection[1])),
                            cursor.getLong(cursor.getColumnIndexOrThrow(projection[2])) / 1000,
                            cursor.getString(cursor.getColumnIndexOrThrow(projection[3]))));
                }
            }
            // The list is built off the main thread, but the fragment is only touched on the UI
            // thread.
            runOnUiThread(() -> localMusicFragment.addMusics(musics));
        }).start();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Each choice resets the other tabs' selections before the new track is loaded.
        switch (event.message) {
            case "CLICK_ITEM_LOCAL_MUSIC":
                MusicModel music = (MusicModel) event.data;
                onlineMusicFragment.setSelectedPosition(-1);
                chooseMusic(music.getPath(), music.getTitle());
                break;
            case "CLICK_ITEM_MUSIC_FOLDER":
                File file = (File) event.data;
                onlineMusicFragment.setSelectedPosition(-1);
                localMusicFragment.setSelectedMusic(null);
                chooseMusic(file.getPath(), FileUtils.getFileNameNoExtension(file));
                break;
            case "CLICK_ITEM_LIBRARY_MUSIC":
                localMusicFragment.setSelectedMusic(null);
                chooseLibraryMusic((MusicItem) event.data);
                break;
            default:
                break;
        }
    }

    /** A library track is used from the music folder, where it is downloaded first if it is not there yet. */
    public void chooseLibraryMusic(MusicItem item) {
        // The file name comes from the track name, so "Sunny" is looked for as Sunny.mp3 in the
        // app's music folder.
        File file = new File(MyApplication.getInstance().getMusicPath() + "/" + item.getName() + ".mp3");
        if (file.exists()) {
            chooseMusic(file.getPath(), item.getName());
            return;
        }
        loadingDialog.show();
        new Thread(() -> {
            // Only the outcome crosses to the UI thread; downloaded is final so the lambda can
            // read it.
            IOException failure = null;
            try {
                UrlHelper.download(item.getUrl(), file);
            } catch (IOException e) {
                failure = e;
            }
            boolean downloaded = failure == null;
            runOnUiThread(() -> {
                // The screen may have closed during the download; its views and dialog are then
                // left alone.
                if (isDestroyed()) {
                    return;
                }
                loadingDialog.dismiss();
                if (downloaded) {
                    onlineMusicFragment.refreshAdapter();
                    // The row can be marked now that its file exists.
                    onlineMusicFragment.setSelectedPosition(onlineMusicFragment.getSelectedPosition());
                    chooseMusic(file.getPath(), item.getName());
                } else {
                    ToastCompat.makeText(this, R.string.download_failed, Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }

    /** Shows the track in the player, its whole length chosen. */
    public void chooseMusic(String path, String name) {
        stopPlayback();
        musicPath = path;
        musicName = name;
        // The duration in ms becomes float seconds, so 95500 ms gives 95.5; the label truncates it
        // to 95.
        float seconds = MediaInfo.INSTANCE.getDuration(path) / 1000f;
        layoutPlayMusic.setVisibility(View.VISIBLE);
        tvNameMusic.setText(name);
        tvDurationSong.setText(TimeFormatter.format((int) seconds));
        // The bounds are set before the thumbs, so the thumbs can sit at 0 and the full length.
        rangeSeekbar.setRange(0, seconds);
        rangeSeekbar.setProgress(0, seconds);
        showRange();
    }

    public int getStartMs() {
        // Seconds to truncated milliseconds, e.g. 12.3456 s gives 12345.
        return (int) (rangeSeekbar.getLeftValue() * 1000);
    }

    public int getEndMs() {
        return (int) (rangeSeekbar.getRightValue() * 1000);
    }

    private void showRange() {
        tvMin.setText(TimeFormatter.formatDuration(getStartMs()));
        tvMax.setText(TimeFormatter.formatDuration(getEndMs()));
        tvDuration.setText(TimeFormatter.formatDuration(getEndMs() - getStartMs()));
    }

    public void onViewClicked(View view) {
        AudioPlayer player = AudioPlayer.getInstance(this);
        switch (view.getId()) {
            case R.id.btnPlay:
                if (player.getMediaPlayer() == null) {
                    // With no player yet, playback starts at the range start, and stopPlayback is
                    // handed to the player as its callback.
                    player.play(musicPath, getStartMs(), false, this::stopPlayback);
                } else if (player.getMediaPlayer().isPlaying()) {
                    player.pause();
                } else {
                    // Resume is clamped into the range: with a range of 10000 to 20000 ms, a
                    // position of 25000 resumes at 20000 and 3000 resumes at 10000.
                    player.resume(Math.max(getStartMs(), Math.min(getEndMs(), player.getPosition())));
                }
                // Updates the icon and starts or cancels rangeWatcher to match the new state.
                showPlaying();
                break;
            case R.id.btnForward:
                // Forward stops at the range end: at 18500 with an end of 20000, it seeks to
                // 20000, not 21500.
                player.seekTo(Math.min(getEndMs(), player.getPosition() + STEP_MS));
                break;
            case R.id.btnRewind:
                // Rewind likewise stops at the range start.
                player.seekTo(Math.max(getStartMs(), player.getPosition() - STEP_MS));
                break;
            case R.id.btnSelect:
                EventBus.getDefault().post(new MessageEvent(SELECT_MUSIC, new SelectedMusic(musicPath, musicName, getStartMs(), getEndMs())));
                finish();
                break;
            case R.id.btnBack:
                finish();
                break;
            default:
                break;
        }
    }

    /** While playing, stops at the end of the chosen range and goes back to its start. */
    private final Runnable rangeWatcher = new Runnable() {
        @Override
        public void run() {
            AudioPlayer player = AudioPlayer.getInstance(PickMusicVideoActivity.this);
            // Reaching or passing the end pauses and rewinds to the start; otherwise the check
            // re-posts itself, so playback can run up to about one 100 ms poll past the end.
            if (player.getPosition() >= getEndMs()) {
                player.pause();
                player.seekTo(getStartMs());
                showPlaying();
            } else {
                handler.postDelayed(this, 100);
            }
        }
    };

    private void showPlaying() {
        MediaPlayer mediaPlayer = AudioPlayer.getInstance(this).getMediaPlayer();
        boolean playing = mediaPlayer != null && mediaPlayer.isPlaying();
        btnPlay.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        // Pending checks are removed first, so at most one rangeWatcher is queued at a time.
        handler.removeCallbacks(rangeWatcher);
        if (playing) {
            handler.postDelayed(rangeWatcher, 100);
        }
    }

    private void stopPlayback() {
        AudioPlayer.getInstance(this).stop();
        showPlaying();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen stops the music and, through showPlaying, the watcher.
        stopPlayback();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing when its activity is destroyed would leak its window.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
