/*
 * Reads a video path and a just-made flag from the intent built by start(). It plays the file in
 * the page's own video view, using the player screen's play helper, and wires the share and back
 * buttons. Back from a just-made video first starts My Studio as a fresh task, then runs the
 * normal back handling.
 */
package com.bramerel.imageslideshow.photovideomaker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bramerel.imageslideshow.photovideomaker.myalbum.MyAlbumVideoActivity;

import java.io.File;

import unnamed.BaseActivity;
import unnamed.ShareHelper;

/**
 * Plays a made video and shares it. For a video just made, Back leads home.
 */
public class ShareVideoActivity extends BaseActivity {
    private static final String EXTRA_PATH = "path";
    private static final String EXTRA_JUST_MADE = "just_made";

    public static void start(Context context, String path, boolean justMade) {
        context.startActivity(new Intent(context, ShareVideoActivity.class)
                .putExtra(EXTRA_PATH, path)
                .putExtra(EXTRA_JUST_MADE, justMade));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_video;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        String path = getIntent().getStringExtra(EXTRA_PATH);
        VideoPlayerActivity.play(findViewById(R.id.videoView), path);

        findViewById(R.id.btnShare).setOnClickListener(v -> {
            ShareHelper.shareFile(this, new File(path));
            // The share sheet takes the user out of the app, so the resume manager is asked to
            // skip its ad on the next return to the foreground.
            MyApplication.getInstance().getAppOpenAdResumeManager().skipNextForegroundAd();
        });
        findViewById(R.id.btnBack).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra(EXTRA_JUST_MADE, false)) {
            // My Studio alone in a new task: the creation screens behind this one close.
            startActivity(new Intent(this, MyAlbumVideoActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
        // Runs in both cases, so for a just-made video this screen also closes after the new task
        // has been requested.
        super.onBackPressed();
    }
}
