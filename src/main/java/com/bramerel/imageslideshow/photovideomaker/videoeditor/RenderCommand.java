/*
 * Builds the argument list of one FFmpeg run that writes the editor's slideshow as an mp4. Every
 * still image becomes a looped input whose index addImage hands out in the order its arguments are
 * appended, and the filter graph names inputs by those indices, so inputs and the graph text that
 * uses them must be added in step. The graph is one chain of labels: per-photo streams p0 to pN-1,
 * joined by xfade into x1 to xN-1, then the optional filter and frame overlays, then one drawtext
 * per text, ending in [video]. Drawables, font assets and texts are first written as files into a
 * render folder in the cache.
 */
package com.bramerel.imageslideshow.photovideomaker.videoeditor;

import android.graphics.Color;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.bramerel.imageslideshow.photovideomaker.MyApplication;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import unnamed.FilterInfo;
import unnamed.TextItem;
import unnamed.VideoQuality;

/**
 * The one FFmpeg command that renders the video editor's state: each photo for its time at the
 * render size, placed by the scale mode on the background; the transition between consecutive
 * photos; the filter at its opacity; the frame; the texts; the music range, cut to the video.
 */
public class RenderCommand {
    /** The size the video is rendered at, per ratio. */
    public static final VideoQuality RENDER_QUALITY = VideoQuality.QUALITY_PREVIEW;
    /**
     * Used for the image inputs' frame rate, the fps filter and the output rate alike.
     */
    private static final int FPS = 30;

    private final VideoEditorVideoActivity editor;
    private final File workDir;
    private final int width;
    private final int height;
    private final List<String> args = new ArrayList<>();
    private final StringBuilder graph = new StringBuilder();
    /**
     * Counts the -i options added so far, which is the index FFmpeg gives the next input.
     */
    private int inputs;

    private RenderCommand(VideoEditorVideoActivity editor) {
        this.editor = editor;
        workDir = new File(editor.getCacheDir(), "render");
        workDir.mkdirs();
        width = RENDER_QUALITY.getWidth(editor.ratio);
        height = RENDER_QUALITY.getHeight(editor.ratio);
    }

    /** The arguments of the command that writes the video to output. */
    public static String[] build(VideoEditorVideoActivity editor, File output) throws IOException {
        // A new instance per call, since args, graph and inputs only grow.
        return new RenderCommand(editor).build(output);
    }

    private String[] build(File output) throws IOException {
        int count = editor.photos.size();
        int slotMs = editor.secondsPerPhoto * 1000;
        int transitionMs = editor.getTransitionMs();
        int totalMs = editor.getTotalMs();
        String size = width + ":" + height;

        // a background image shows only behind photos fitted inside the frame
        int background = -1;
        if (editor.backgroundType == VideoEditorVideoActivity.BG_IMAGE && editor.scaleMode == VideoEditorVideoActivity.SCALE_DEFAULT) {
            // The background lasts the whole video; covered and cropped to the render size, it is
            // split into one copy per photo because a filter output can feed only one input.
            background = addImage(copyResource(editor.backgroundResId), totalMs);
            graph.append("[").append(background).append(":v]scale=").append(size)
                    .append(":force_original_aspect_ratio=increase,crop=").append(size).append(",split=").append(count);
            for (int i = 0; i < count; i++) graph.append("[bg").append(i).append("]");
            graph.append(";");
        }
        // photo i comes in with the transition at the end of the one before, so it lasts one transition longer
        for (int i = 0; i < count; i++) {
            // With 3 s per photo and a 1000 ms transition, photo 0 lasts 3000 ms and each later
            // one 4000 ms.
            int input = addImage(new File(editor.getPhotoPath(i)), i == 0 ? slotMs : slotMs + transitionMs);
            graph.append("[").append(input).append(":v]scale=").append(size);
            // Center crop covers the frame and crops the overflow; SCALE_FITXY takes neither
            // branch, so the plain scale stretches the photo to the render size.
            if (editor.scaleMode == VideoEditorVideoActivity.SCALE_CENTER_CROP) {
                graph.append(":force_original_aspect_ratio=increase,crop=").append(size);
            } else if (editor.scaleMode == VideoEditorVideoActivity.SCALE_DEFAULT) {
                graph.append(":force_original_aspect_ratio=decrease");
                if (background >= 0) {
                    // The photo sits centred on its background copy; shortest=1 ends the pair with
                    // the photo, not with the full-length background.
                    graph.append("[fit").append(i).append("];[bg").append(i).append("][fit").append(i)
                            .append("]overlay=(W-w)/2:(H-h)/2:shortest=1");
                } else {
                    int color = editor.backgroundType == VideoEditorVideoActivity.BG_COLOR ? editor.backgroundColor : Color.BLACK;
                    graph.append(",pad=").append(size).append(":(ow-iw)/2:(oh-ih)/2:color=").append(color(color));
                }
            }
            // xfade needs its two inputs alike in size, pixel format and frame rate, so every
            // photo stream is brought to the same ones here.
            graph.append(",setsar=1,fps=").append(FPS).append(",format=yuv420p[p").append(i).append("];");
        }
        // With one photo no xfade runs and the chain stays at p0.
        String last = "p0";
        for (int i = 1; i < count; i++) {
            // Each offset counts from the start of the chain so far: with 3000 ms slots and 1000
            // ms transitions, x1 starts its fade at 2000 and lasts 2000 + 4000 = 6000 ms, x2 at
            // 5000 and lasts 9000 ms, the total for three photos.
            graph.append("[").append(last).append("][p").append(i).append("]xfade=transition=").append(editor.transition.getName())
                    .append(":duration=").append(seconds(transitionMs)).append(":offset=").append(seconds(i * slotMs - transitionMs))
                    .append("[x").append(i).append("];");
            last = "x" + i;
        }
        if (editor.filter != null) {
            int input = addImage(overlayFile(editor.filter), totalMs);
            // format=rgba gives the stream an alpha channel for colorchannelmixer to scale: an
            // opacity of 40 makes aa=0.40.
            graph.append("[").append(input).append(":v]scale=").append(size).append(",format=rgba,colorchannelmixer=aa=")
                    .append(String.format(Locale.US, "%.2f", editor.filterOpacity / 100f)).append("[filter];[")
                    .append(last).append("][filter]overlay=0:0:shortest=1[filtered];");
            last = "filtered";
        }
        if (editor.frame != null) {
            int input = addImage(overlayFile(editor.frame), totalMs);
            graph.append("[").append(input).append(":v]scale=").append(size).append("[frame];[")
                    .append(last).append("][frame]overlay=0:0:shortest=1[framed];");
            last = "framed";
        }
        // Each drawtext is appended with a trailing comma and format closes the chain, so with no
        // texts the label feeds format directly.
        graph.append("[").append(last).append("]");
        // the texts are in the editor's video coordinates (QUALITY_PREVIEW), their y the baseline
        float scale = (float) width / VideoQuality.QUALITY_PREVIEW.getWidth(editor.ratio);
        List<TextItem> texts = MyApplication.textItems;
        for (int i = 0; i < texts.size(); i++) {
            TextItem item = texts.get(i);
            // The text goes through a file, and expansion=none keeps any % in it literal, so its
            // content is not written into the graph string.
            File textFile = new File(workDir, "text" + i + ".txt");
            written(textFile, FileIOUtils.writeFileFromBytesByStream(textFile, item.getText().getBytes(StandardCharsets.UTF_8)));
            graph.append("drawtext=textfile='").append(textFile.getPath()).append("':expansion=none");
            // Fonts are copied out of the assets because drawtext opens the font by file path.
            if (item.getFontPath() != null) {
                graph.append(":fontfile='").append(copyAsset(item.getFontPath()).getPath()).append("'");
            }
            // drawtext places y at the top of the text, so subtracting the ascent puts the
            // baseline at the item's y; the text shows from start time inclusive to end time
            // exclusive, as the preview's drawTexts does.
            graph.append(":fontsize=").append(Math.round(item.getTextSize() * scale))
                    .append(":fontcolor=").append(color(item.getTextColor()))
                    .append(":shadowcolor=").append(color(item.getShadowColor()))
                    .append(":shadowx=").append(Math.round(item.getShadowDx() * scale))
                    .append(":shadowy=").append(Math.round(item.getShadowDy() * scale))
                    .append(":x=").append(Math.round(item.getX() * scale))
                    .append(":y=").append(Math.round(item.getY() * scale)).append("-ascent")
                    .append(":enable='gte(t,").append(seconds(item.getStartTime())).append(")*lt(t,")
                    .append(seconds(item.getEndTime())).append(")',");
        }
        graph.append("format=yuv420p[video]");

        int music = -1;
        if (editor.musicPath != null) {
            // -ss and -t before -i trim the music input itself to the chosen range.
            Collections.addAll(args, "-ss", seconds(editor.musicStartMs), "-t", seconds(editor.musicEndMs - editor.musicStartMs),
                    "-i", editor.musicPath);
            music = inputs++;
        }
        Collections.addAll(args, "-filter_complex", graph.toString(), "-map", "[video]");
        if (music >= 0) {
            // Only the music's audio is mapped, so without music the video has no sound.
            Collections.addAll(args, "-map", music + ":a", "-c:a", "aac");
        }
        // -t ends the output at the editor's total length.
        Collections.addAll(args, "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", "-r", String.valueOf(FPS),
                "-t", seconds(totalMs), output.getPath());
        return args.toArray(new String[0]);
    }

    /** Adds a still image as an input lasting durationMs; returns its input index. */
    private int addImage(File file, int durationMs) {
        // -loop 1 repeats the single picture and -t stops it after durationMs.
        Collections.addAll(args, "-loop", "1", "-framerate", String.valueOf(FPS), "-t", seconds(durationMs), "-i", file.getPath());
        return inputs++;
    }

    /** The image of a filter or frame: a downloaded one is a file already, a built-in one is copied from its drawable. */
    private File overlayFile(FilterInfo item) throws IOException {
        File file = VideoEditorVideoActivity.getDownloadFile(item);
        return file != null ? file : copyResource(item.getResId());
    }

    private File copyResource(int resId) throws IOException {
        // Named by resId, so the same drawable reuses and overwrites one file.
        File file = new File(workDir, "res" + resId + ".png");
        return written(file, ResourceUtils.copyFileFromRaw(resId, file.getPath()));
    }

    private File copyAsset(String path) throws IOException {
        File file = new File(workDir, new File(path).getName());
        return written(file, ResourceUtils.copyFileFromAssets(path, file.getPath()));
    }

    /** The file, once written (ok false: it could not be). */
    private static File written(File file, boolean ok) throws IOException {
        if (!ok) throw new IOException("cannot write " + file);
        return file;
    }

    /** An Android colour as FFmpeg writes it, 0xRRGGBBAA. */
    private static String color(int color) {
        // Color.RED, 0xFFFF0000, becomes 0xFF0000FF.
        return String.format(Locale.US, "0x%06X%02X", color & 0xFFFFFF, Color.alpha(color));
    }

    private static String seconds(int ms) {
        // 2500 ms becomes "2.500"; Locale.US keeps the decimal point a dot.
        return String.format(Locale.US, "%.3f", ms / 1000f);
    }
}
