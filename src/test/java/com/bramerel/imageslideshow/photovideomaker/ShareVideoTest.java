/*
 * Robolectric tests of the share screen, opened from the launcher through
 * ShareVideoActivity.start. Share wraps an ACTION_SEND of the video's content uri in a chooser and
 * sets skipNextForeground on the app-open resume manager. Back from a screen opened with just_made
 * set restarts My Studio as a fresh task and finishes the share screen.
 */
package com.bramerel.imageslideshow.photovideomaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.bramerel.imageslideshow.photovideomaker.myalbum.MyAlbumVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ShareVideoTest {

    @Test
    public void shareSendsTheVideosContentUriAndType() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "made.mp4");
        // A small file, so the path handed to the share screen exists on disk.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24});
        SplashVideoActivity from = TestHost.launcher();
        // false: the video is not marked as just made.
        ShareVideoActivity.start(from, video.getPath(), false);
        ShareVideoActivity share = Robolectric.buildActivity(ShareVideoActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();

        share.findViewById(R.id.btnShare).performClick();

        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The video goes out as a content uri, not a file path.
        assertEquals("content", uri.getScheme());
        assertEquals(true, MyApplication.getInstance().getAppOpenAdResumeManager().skipNextForeground);
    }

    @Test
    public void backFromAJustMadeVideoLeadsToMyStudioAlone() {
        SplashVideoActivity from = TestHost.launcher();
        // true marks the video as just made; this path is never read as a file here.
        ShareVideoActivity.start(from, "made.mp4", true);
        ShareVideoActivity share = Robolectric.buildActivity(ShareVideoActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();

        share.findViewById(R.id.btnBack).performClick();

        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(MyAlbumVideoActivity.class.getName(), home.getComponent().getClassName());
        // NEW_TASK with CLEAR_TASK empties the back stack, so My Studio is left as the only
        // screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertEquals(true, share.isFinishing());
    }
}
