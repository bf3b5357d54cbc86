package unnamed;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * The app's one music player: playing a file replaces whatever was playing.
 */
public class AudioPlayer {
    private static AudioPlayer instance;
    private MediaPlayer mediaPlayer;

    public static synchronized AudioPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    /** Plays the file from startMs; onComplete runs when it reaches its end (not when looping). */
    public void play(String path, int startMs, boolean loop, Runnable onComplete) {
        stop();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            stop();
            return;
        }
        mediaPlayer.setLooping(loop);
        mediaPlayer.setOnCompletionListener(mp -> {
            if (onComplete != null) {
                onComplete.run();
            }
        });
        mediaPlayer.seekTo(startMs);
        mediaPlayer.start();
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void resume(int positionMs) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(positionMs);
            mediaPlayer.start();
        }
    }

    public void seekTo(int positionMs) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(positionMs);
        }
    }

    public int getPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    /** The player of the file being played or paused; null when stopped. */
    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
