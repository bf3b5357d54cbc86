package com.bramerel.imageslideshow.photovideomaker.pickmusic;

/**
 * The music chosen on the picker (event PickMusicVideoActivity.SELECT_MUSIC): its file, its name
 * and the part of it to use, in milliseconds.
 */
public class SelectedMusic {
    public final String path;
    public final String name;
    public final int startMs;
    public final int endMs;

    public SelectedMusic(String path, String name, int startMs, int endMs) {
        this.path = path;
        this.name = name;
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
