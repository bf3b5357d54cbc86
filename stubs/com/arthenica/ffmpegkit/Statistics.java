/*
 * Stand-in for FFmpegKit (no Android FFmpeg library is served here). Only the members this app
 * calls; it hands the command to the ffmpeg program of this machine (Debian package ffmpeg).
 */
package com.arthenica.ffmpegkit;

public class Statistics {
    private final long sessionId;
    private final double time;

    public Statistics(long sessionId, double time) {
        this.sessionId = sessionId;
        this.time = time;
    }

    public long getSessionId() {
        return sessionId;
    }

    /** How far the output has got, in milliseconds. */
    public double getTime() {
        return time;
    }
}
