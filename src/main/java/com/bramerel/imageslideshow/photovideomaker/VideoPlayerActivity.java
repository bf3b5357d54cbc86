/*
 * A full-screen player whose whole layout is one VideoView built in code. play() is
 * package-visible so another screen, such as the share screen, can use the same setup on its own
 * VideoView.
 */
package com.bramerel.imageslideshow.photovideomaker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays one video file full screen; Back closes it.
 */
public class VideoPlayerActivity extends AppCompatActivity {
    private static final String EXTRA_PATH = "path";

    public static void start(Context context, String path) {
        context.startActivity(new Intent(context, VideoPlayerActivity.class).putExtra(EXTRA_PATH, path));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        play(videoView, getIntent().getStringExtra(EXTRA_PATH));
    }

    /** Plays the file in the view, with the standard media controls. */
    static void play(VideoView videoView, String path) {
        MediaController controller = new MediaController(videoView.getContext());
        // Anchoring to the video view places the controller's bar over that view.
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setVideoPath(path);
        // start() may be called straight after setVideoPath; playback begins once the file has
        // been prepared.
        videoView.start();
    }
}
