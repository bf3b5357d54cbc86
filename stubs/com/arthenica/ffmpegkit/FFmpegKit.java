/*
 * Stand-in for FFmpegKit (no Android FFmpeg library is served here). Only the members this app
 * calls; it hands the command to the ffmpeg program of this machine (Debian package ffmpeg).
 */
package com.arthenica.ffmpegkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpegKit {
    private static final AtomicLong NEXT_ID = new AtomicLong(1);
    private static final Map<Long, FFmpegSession> SESSIONS = new ConcurrentHashMap<>();
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    /** Runs ffmpeg with these arguments on a thread of its own; the callbacks come from that thread. */
    public static FFmpegSession executeWithArgumentsAsync(String[] arguments, FFmpegSessionCompleteCallback completeCallback,
                                                          LogCallback logCallback, StatisticsCallback statisticsCallback) {
        // The log callback is never called here, unlike FFmpegKit, which hands it each log line;
        // the output is read only for time= progress.
        FFmpegSession session = new FFmpegSession(NEXT_ID.getAndIncrement(), arguments);
        SESSIONS.put(session.getSessionId(), session);
        Thread thread = new Thread(() -> {
            session.setReturnCode(run(session, statisticsCallback));
            SESSIONS.remove(session.getSessionId());
            if (completeCallback != null) {
                completeCallback.apply(session);
            }
        }, "ffmpeg-" + session.getSessionId());
        thread.start();
        return session;
    }

    /** Stops the session's ffmpeg; its return code is then ReturnCode.CANCEL. */
    public static void cancel(long sessionId) {
        FFmpegSession session = SESSIONS.get(sessionId);
        if (session != null) {
            session.cancel();
        }
    }

    private static ReturnCode run(FFmpegSession session, StatisticsCallback statisticsCallback) {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-hide_banner", "-nostdin"));
        command.addAll(Arrays.asList(session.getArguments()));
        Process process = null;
        try {
            process = new ProcessBuilder(command).redirectErrorStream(true).start();
            if (!session.attach(process)) {
                process.destroy();
                return new ReturnCode(ReturnCode.CANCEL);
            }
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    Matcher m = TIME.matcher(line);
                    if (m.find() && statisticsCallback != null) {
                        double ms = (Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60
                                + Double.parseDouble(m.group(3))) * 1000;
                        // This Statistics holds only the time, while FFmpegKit's also reports
                        // frame number, fps, size, bitrate and speed.
                        statisticsCallback.apply(new Statistics(ms));
                    }
                }
            }
            int exit = process.waitFor();
            return new ReturnCode(session.isCancelled() ? ReturnCode.CANCEL : exit);
        } catch (IOException e) {
            // a cancel closes the output being read: wait until ffmpeg has ended
            if (process != null && session.isCancelled()) {
                try {
                    process.waitFor();
                } catch (InterruptedException interrupted) {
                    Thread.currentThread().interrupt();
                }
                return new ReturnCode(ReturnCode.CANCEL);
            }
            return new ReturnCode(1);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return new ReturnCode(ReturnCode.CANCEL);
        }
    }
}
