/*
 * Stand-in for FFmpegKit (no Android FFmpeg library is served here). Only the members this app
 * calls; it hands the command to the ffmpeg program of this machine (Debian package ffmpeg).
 */
package com.arthenica.ffmpegkit;

/** The type of executeWithArgumentsAsync's log parameter; the app passes none. */
public interface LogCallback {
}
