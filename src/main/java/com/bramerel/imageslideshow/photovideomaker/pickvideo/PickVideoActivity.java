/*
 * Shows every video the media store lists, newest first, and in the TYPE_EXTRACT_MP3 mode converts
 * a tapped video's sound to mp3 with FFmpeg. initView fills the list once from loadVideos, and
 * VideoAdapter routes each row tap to onVideoClicked. The extracting flag is set on the UI thread
 * before a conversion starts and cleared in its completion callback, so taps in between are
 * ignored. FFmpeg's completion and progress callbacks are both posted back to the UI thread before
 * they touch views.
 */
package com.bramerel.imageslideshow.photovideomaker.pickvideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.ReturnCode;
import com.bramerel.imageslideshow.photovideomaker.R;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.drakeet.support.toast.ToastCompat;
import unnamed.AppPaths;
import unnamed.BaseActivity;
import unnamed.BaseAdapter;
import unnamed.MediaInfo;
import unnamed.MediaScanner;
import unnamed.MessageEvent;

/**
 * Lists the device's videos; for TYPE_EXTRACT_MP3 the tapped video's sound is saved as a new mp3
 * in the app's audio folder.
 */
public class PickVideoActivity extends BaseActivity {
    /**
     * The only type onVideoClicked acts on; with any other type the list only browses.
     */
    public static final int TYPE_EXTRACT_MP3 = 6;
    private static final String EXTRA_TYPE = "type";

    private TextView tvProgress;
    private boolean extracting;

    public static void start(Activity activity, int type) {
        activity.startActivity(new Intent(activity, PickVideoActivity.class).putExtra(EXTRA_TYPE, type));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pick_video;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvProgress = findViewById(R.id.tvProgress);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        RecyclerView rvVideo = findViewById(R.id.rvVideo);
        rvVideo.setLayoutManager(new LinearLayoutManager(this));
        List<File> videos = loadVideos();
        findViewById(R.id.tvNoData).setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
        rvVideo.setAdapter(new VideoAdapter(this, videos));
    }

    /**
     * Reads only the file path column, ordered by DATE_ADDED descending, and keeps paths that are
     * regular files, so entries whose file is gone are dropped.
     */
    private List<File> loadVideos() {
        List<File> videos = new ArrayList<>();
        try (Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA}, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            // A null cursor from the content resolver leaves the list empty.
            while (cursor != null && cursor.moveToNext()) {
                File file = new File(cursor.getString(0));
                if (file.isFile()) {
                    videos.add(file);
                }
            }
        }
        return videos;
    }

    private void onVideoClicked(File video) {
        // A missing type extra reads as 0, so an activity started without one never extracts.
        if (extracting || getIntent().getIntExtra(EXTRA_TYPE, 0) != TYPE_EXTRACT_MP3) {
            return;
        }
        extracting = true;
        File dir = new File(AppPaths.AUDIO_DIR);
        dir.mkdirs();
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File output = new File(dir, "Audio_" + stamp + ".mp3");
        // Floored at 1 ms so the progress division below never divides by zero.
        long durationMs = Math.max(1, MediaInfo.INSTANCE.getDuration(video.getAbsolutePath()));
        tvProgress.setVisibility(View.VISIBLE);
        tvProgress.setText("0%");
        // -vn drops the picture stream, and libmp3lame with -q:a 2 writes variable-bitrate mp3.
        String[] command = {"-i", video.getAbsolutePath(), "-vn", "-c:a", "libmp3lame", "-q:a", "2", output.getAbsolutePath()};
        // Progress is processed time over duration, capped at 100: 15000 ms done of a 60000 ms
        // video shows 25%.
        FFmpegKit.executeWithArgumentsAsync(command, session -> runOnUiThread(() -> {
            extracting = false;
            tvProgress.setVisibility(View.GONE);
            if (ReturnCode.isSuccess(session.getReturnCode())) {
                // The new file is added to the media store and announced with RELOAD_MYSTUDIO
                // before this screen closes.
                MediaScanner.scanFile(this, output.getAbsolutePath());
                EventBus.getDefault().post(new MessageEvent("RELOAD_MYSTUDIO", output));
                finish();
            } else {
                // A failed run deletes whatever partial file FFmpeg left.
                output.delete();
                ToastCompat.makeText(this, R.string.extract_failed, Toast.LENGTH_SHORT).show();
            }
        }), null, statistics -> runOnUiThread(() ->
                tvProgress.setText(Math.min(100, (int) (statistics.getTime() * 100 / durationMs)) + "%")));
    }

    /**
     * An inner, not static, class because each row calls the activity's onVideoClicked.
     */
    public class VideoAdapter extends BaseAdapter<File> {
        public VideoAdapter(Context context, List<File> items) {
            super(context, items);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_pick_video;
        }

        @Override
        public BaseViewHolder createViewHolder(View view) {
            return new BaseViewHolder(view) {
                @Override
                public void bind(File item) {
                    ((TextView) itemView).setText(item.getName());
                    // The listener is set on every bind so a recycled row opens the item it now
                    // shows.
                    itemView.setOnClickListener(v -> onVideoClicked(item));
                }
            };
        }
    }
}
