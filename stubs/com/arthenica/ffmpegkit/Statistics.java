/*
 * Stand-in for FFmpegKit (no Android FFmpeg library is served here). Only the members this app
 * calls; it hands the command to the ffmpeg program of this machine (Debian package ffmpeg).
 */
package com.arthenica.ffmpegkit;

public class Statistics {
    private final double time;

    public Statistics(double time) {
        this.time = time;
    }

    /** How far the output has got, in milliseconds. */
    public double getTime() {
        return time;
    }
}
