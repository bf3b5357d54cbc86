/*
 * Stand-in for FFmpegKit (no Android FFmpeg library is served here). Only the members this app
 * calls; it hands the command to the ffmpeg program of this machine (Debian package ffmpeg).
 */
package com.arthenica.ffmpegkit;

public class FFmpegSession {
    private final long sessionId;
    private final String[] arguments;
    private volatile ReturnCode returnCode;
    private Process process;
    private boolean cancelled;

    FFmpegSession(long sessionId, String[] arguments) {
        this.sessionId = sessionId;
        this.arguments = arguments;
    }

    public long getSessionId() {
        return sessionId;
    }

    public String[] getArguments() {
        return arguments;
    }

    /** Null until the session has ended. */
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    void setReturnCode(ReturnCode returnCode) {
        this.returnCode = returnCode;
    }

    synchronized boolean attach(Process process) {
        this.process = process;
        return !cancelled;
    }

    synchronized void cancel() {
        cancelled = true;
        if (process != null) {
            process.destroy();
        }
    }

    synchronized boolean isCancelled() {
        return cancelled;
    }
}
