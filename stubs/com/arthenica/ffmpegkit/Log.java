/*
 * Stand-in for FFmpegKit (no Android FFmpeg library is served here). Only the members this app
 * calls; it hands the command to the ffmpeg program of this machine (Debian package ffmpeg).
 */
package com.arthenica.ffmpegkit;

public class Log {
    private final String message;

    public Log(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
