/*
 * Keeps the slideshow editor's choices and drives a live preview that imitates what RenderCommand
 * will render. A handler tick every TICK_MS computes positionMs from the time elapsed since play,
 * and showPosition picks the photo for that moment, moves the next photo in over the last part of
 * each slot and redraws the texts visible then into an overlay bitmap. Each panel sets one group
 * of fields and refreshes the preview, while EventBus messages bring back chosen music, edited
 * texts and a changed photo list. Done passes the activity to RenderCommand and runs the command
 * asynchronously, with renderSession set while it runs.
 */
package com.bramerel.imageslideshow.photovideomaker.videoeditor;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;
import com.blankj.utilcode.util.ScreenUtils;
import com.bramerel.imageslideshow.photovideomaker.MyApplication;
import com.bramerel.imageslideshow.photovideomaker.R;
import com.bramerel.imageslideshow.photovideomaker.ShareVideoActivity;
import com.bramerel.imageslideshow.photovideomaker.pickmusic.PickMusicVideoActivity;
import com.bramerel.imageslideshow.photovideomaker.pickmusic.SelectedMusic;
import com.bramerel.imageslideshow.photovideomaker.pickphoto.PickPhotoVideoActivity;
import com.bramerel.imageslideshow.photovideomaker.videoeditor.filters.VideoFilterAdapter;
import com.bramerel.imageslideshow.photovideomaker.videoeditor.frames.FrameAdapter;
import com.bramerel.imageslideshow.photovideomaker.videoeditor.texttovideo.AddTextToVideoActivity;
import com.bramerel.imageslideshow.photovideomaker.videoeditor.texttovideo.EditTextVideoActivity;
import com.bramerel.imageslideshow.photovideomaker.videoeditor.texttovideo.TextLineAdapter;
import com.bramerel.imageslideshow.photovideomaker.videoeditor.transitions.TransitionAdapter;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AppPaths;
import unnamed.AudioPlayer;
import unnamed.BackgroundItem;
import unnamed.BaseActivity;
import unnamed.ColorFlagView;
import unnamed.ColorPickerDialogBuilder;
import unnamed.FilterInfo;
import unnamed.FrameInfo;
import unnamed.MediaScanner;
import unnamed.MessageEvent;
import unnamed.MyPhoto;
import unnamed.TextItem;
import unnamed.TimeFormatter;
import unnamed.TransitionItem;
import unnamed.UrlHelper;
import unnamed.VideoQuality;

/**
 * The video editor: a preview of the slideshow that plays, and one panel at a time for its
 * transition, filter, frame, scale mode, background, music and texts. The choices are kept in the
 * public fields below (the texts in MyApplication.textItems), which the render reads.
 */
public class VideoEditorVideoActivity extends BaseActivity {
    /**
     * The scale mode values double as indices into the marks and labels arrays in setScaleMode.
     */
    public static final int SCALE_DEFAULT = 0;
    public static final int SCALE_CENTER_CROP = 1;
    public static final int SCALE_FITXY = 2;
    /**
     * BG_IMAGE draws backgroundResId and BG_COLOR draws backgroundColor behind the photos.
     */
    public static final int BG_NONE = 0;
    public static final int BG_IMAGE = 1;
    public static final int BG_COLOR = 2;
    /**
     * About 25 preview updates a second; the position comes from the clock, not from counting
     * ticks.
     */
    private static final int TICK_MS = 40;

    // bound by VideoEditorVideoActivity_ViewBinding
    ImageView imagePreview;
    /**
     * Shows the next photo over imagePreview during a transition and is hidden otherwise.
     */
    ImageView imageEffect;
    /**
     * Its range is the video in ms, 0 to getTotalMs.
     */
    SeekBar seekPlayer;
    View layoutPreview;
    TextView tvProgress;
    TextView tvDuration;
    RecyclerView rvTransition;
    ImageView imageFrame;
    ImageView imageFilter;
    ImageView imageThumbFilter;
    ImageView imageThumbFrame;
    TextView tvMusicName;
    TextView tvMusicDuration;
    View btnPhotoEdit;
    RecyclerView rvFrame;
    RecyclerView rvVideoFilter;
    SeekBar seekbarOpacity;
    SeekBar seekBarTime;
    TextView tvTime;
    ImageView ivBtnPreview;
    ImageView btnPlay;
    TextView tvAlpha;
    View layoutOpacity;
    View layoutRender;
    ImageView imageThumb;
    TextView tvStatusRender;
    View leftToRight;
    View rightToLeft;
    RecyclerView rvBackground;
    View viewBgNoneSelected;
    View viewScaleDefault;
    View viewScaleCenterCrop;
    View viewScaleFitxy;
    View viewBgColorSelected;
    ImageView viewBgColorPreview;
    ImageView ivIconColorPicker;
    RecyclerView rvTextLine;
    TextView tvDefault;
    TextView tvCenterCrop;
    TextView tvFitxy;

    // the editor's state
    public ArrayList<MyPhoto> photos;
    /**
     * The aspect ratio string, such as "9:16", that VideoQuality turns into sizes.
     */
    public String ratio;
    /**
     * Always seekBarTime's progress + 1, so at least 1.
     */
    public int secondsPerPhoto = 3;
    public TransitionItem transition;
    /** null: no filter. */
    public FilterInfo filter;
    /** The filter's opacity, 0-100. */
    public int filterOpacity = 100;
    /** null: no frame. */
    public FrameInfo frame;
    public int scaleMode = SCALE_DEFAULT;
    public int backgroundType = BG_NONE;
    /**
     * -1 unless backgroundType is BG_IMAGE.
     */
    public int backgroundResId = -1;
    public int backgroundColor = Color.BLACK;
    /** null: no music. */
    public String musicPath;
    public String musicName;
    /**
     * The chosen range within the music file; the render trims to it and the preview pauses the
     * music at its end.
     */
    public int musicStartMs;
    public int musicEndMs;

    // the preview
    public int positionMs;
    /**
     * True between play and pause, while the tick is scheduled.
     */
    public boolean playing;
    /**
     * The index whose bitmap imagePreview shows; -1 makes the next showPosition load one.
     */
    public int shownPhoto = -1;
    public TransitionAdapter transitionAdapter;
    public VideoFilterAdapter filterAdapter;
    public FrameAdapter frameAdapter;
    public BackgroundAdapter backgroundAdapter;
    public TextLineAdapter textLineAdapter;
    /**
     * showPanel shows one of these and hides the rest.
     */
    private View[] panels;
    private int previewWidth;
    private int previewHeight;
    /**
     * Preview-sized overlay that drawTexts paints the visible texts into.
     */
    private Bitmap textBitmap;
    /**
     * The texts drawn last, compared to skip needless redraws.
     */
    private List<TextItem> shownTexts;
    private long playStartTime;
    /**
     * Clock time and position when play started; onTick adds the elapsed time to the position.
     */
    private int playStartPosition;
    /**
     * Preview-sized bitmaps by photo index; only replacing the photo list clears it.
     */
    private final Map<Integer, Bitmap> photoBitmaps = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as one object so removeCallbacks can find the posted tick.
     */
    private final Runnable tick = this::onTick;

    // the render: null while none runs
    public FFmpegSession renderSession;
    /**
     * The two animators of the render screen, cancelled and cleared when the render ends.
     */
    private final List<ObjectAnimator> renderBars = new ArrayList<>();

    public static void start(Context context, ArrayList<MyPhoto> photos, String ratio) {
        Intent intent = new Intent(context, VideoEditorVideoActivity.class);
        intent.putExtra("photos", photos);
        intent.putExtra("ratio", ratio);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_editor;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initView(Bundle savedInstanceState) {
        // The photo list travels as a serializable extra, hence the unchecked cast.
        photos = (ArrayList<MyPhoto>) getIntent().getSerializableExtra("photos");
        ratio = getIntent().getStringExtra("ratio");
        // texts belong to one video
        MyApplication.textItems.clear();
        panels = new View[]{rvTransition, findViewById(R.id.panelFilter), rvFrame, findViewById(R.id.panelScale),
                findViewById(R.id.panelBackground), findViewById(R.id.panelMusic), findViewById(R.id.panelText)};
        // The setup calls come before the setters below: setBackground uses backgroundAdapter, and
        // onTimeChanged reaches drawTexts and photoBitmap, which need textBitmap and the preview
        // size from setupPreview.
        setupPreview();
        setupTransitions();
        setupFilters();
        setupFrames();
        setupBackgrounds();
        setupTexts();
        setupSeekBars();
        ivIconColorPicker.setOnClickListener(v -> showColorPicker());
        setScaleMode(SCALE_DEFAULT);
        setBackground(BG_NONE, -1, backgroundColor);
        setMusic(null);
        // Setting the progress fires the listener only if it changes, so onTimeChanged is also
        // called directly to lay out the preview either way.
        seekBarTime.setProgress(secondsPerPhoto - 1);
        onTimeChanged();
        // Both catalogues load on background threads and append to their lists when they arrive.
        fetchCatalogue("filter.json");
        fetchCatalogue("frame.json");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutPreview:
            case R.id.btnPlay:
                // Tapping the preview itself also toggles playback.
                if (playing) pause(); else play();
                break;
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnPhotoEdit:
                pause();
                // A changed list is taken in by the UPDATE_LISTPHOTO_MAIN branch of
                // onMessageEvent.
                PickPhotoVideoActivity.start(this, photos, true);
                break;
            case R.id.btnDone:
                startRender();
                break;
            case R.id.btnCancelRender:
                // Cancelling ends in onRendered with a cancel return code, which deletes the file
                // without a failure toast.
                if (renderSession != null) FFmpegKit.cancel(renderSession.getSessionId());
                break;
            case R.id.btnTransition:
                showPanel(rvTransition);
                break;
            case R.id.btnFilter:
                showPanel(findViewById(R.id.panelFilter));
                break;
            case R.id.btnFrame:
                showPanel(rvFrame);
                break;
            case R.id.btnScale:
                showPanel(findViewById(R.id.panelScale));
                break;
            case R.id.btnBackground:
                showPanel(findViewById(R.id.panelBackground));
                break;
            case R.id.btnMusicEdit:
                showPanel(findViewById(R.id.panelMusic));
                // The picker opens by itself only while no music is chosen.
                if (musicPath == null) PickMusicVideoActivity.start(this);
                break;
            case R.id.btnChangeMusic:
                PickMusicVideoActivity.start(this);
                break;
            case R.id.btnRemoveMusic:
                setMusic(null);
                break;
            case R.id.btnAddText:
                showPanel(findViewById(R.id.panelText));
                break;
            case R.id.btnAddLine:
                pause();
                // The text screen gets the shown photo's file, the next free index and the video's
                // length.
                AddTextToVideoActivity.startForFrame(this, getPhotoPath(shownPhoto), ratio, MyApplication.textItems.size(), getTotalMs());
                break;
            case R.id.llDefault:
                setScaleMode(SCALE_DEFAULT);
                break;
            case R.id.llCenterCrop:
                setScaleMode(SCALE_CENTER_CROP);
                break;
            case R.id.llFitxy:
                setScaleMode(SCALE_FITXY);
                break;
            default:
                break;
        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        if (PickMusicVideoActivity.SELECT_MUSIC.equals(event.message)) {
            setMusic((SelectedMusic) event.data);
        } else if ("UPDATE_TEXT_TO_VIDEO".equals(event.message)) {
            textLineAdapter.setItems(MyApplication.textItems);
            // Forced because an edited text can leave the shown list equal while its look changed.
            drawTexts(true);
        } else if ("UPDATE_LISTPHOTO_MAIN".equals(event.message)) {
            // the photos as the picker and the sort list left them
            photos = (ArrayList<MyPhoto>) event.data;
            // The cache is keyed by index and the list has changed, so both it and shownPhoto are
            // reset before onTimeChanged recomputes the length and shows time 0.
            photoBitmaps.clear();
            shownPhoto = -1;
            onTimeChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops the tick and the music.
        pause();
    }

    @Override
    public void onDestroy() {
        // A running render is cancelled when the screen is destroyed.
        if (renderSession != null) FFmpegKit.cancel(renderSession.getSessionId());
        super.onDestroy();
    }

    /** The video's length: photos x seconds per photo (the transitions run inside it), in ms. */
    public int getTotalMs() {
        // 5 photos at 3 s give 15000.
        return photos.size() * secondsPerPhoto * 1000;
    }

    /** How long a transition into the next photo runs, at the end of a photo's time, in ms. */
    public int getTransitionMs() {
        // Half a photo's time, at most 1 s: 1 s per photo gives 500 ms, 2 s or more gives 1000 ms.
        return Math.min(1000, secondsPerPhoto * 500);
    }

    /** The file shown for a photo: its edited copy when there is one. */
    public String getPhotoPath(int index) {
        MyPhoto photo = photos.get(index);
        // An edited photo's edit data is the path of its edited copy.
        return photo.getEditData() != null ? photo.getEditData() : photo.getPath();
    }

    /** The file of a downloadable filter or frame (null for a built-in one, whose resId is its drawable). */
    public static File getDownloadFile(FilterInfo item) {
        if (item.getUrl() == null) return null;
        MyApplication app = MyApplication.getInstance();
        // Named after the item, so two items with one name share a file; a FrameInfo goes to the
        // frame folder, any other item to the filter folder.
        return new File((item instanceof FrameInfo ? app.getFramePath() : app.getFilterPath()) + "/" + item.getName() + ".png");
    }

    private void setupPreview() {
        int screenWidth = ScreenUtils.getScreenWidth();
        // the same preview box as the text screens: 9:16 is as high as the screen is wide
        if (ratio.equals("9:16")) {
            // A 1080 px wide screen gives a 607 x 1080 box.
            previewHeight = screenWidth;
            previewWidth = screenWidth * 9 / 16;
        } else {
            previewWidth = screenWidth;
            // Other ratios fill the width and take the height from QUALITY_PREVIEW's proportions.
            previewHeight = screenWidth * VideoQuality.QUALITY_PREVIEW.getHeight(ratio) / VideoQuality.QUALITY_PREVIEW.getWidth(ratio);
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutPreview.getLayoutParams();
        params.width = previewWidth;
        params.height = previewHeight;
        layoutPreview.setLayoutParams(params);
        // Video pixels per preview pixel; texts are kept in video coordinates and divided by this
        // to be drawn in the preview.
        MyApplication.scale = (float) VideoQuality.QUALITY_PREVIEW.getWidth(ratio) / previewWidth;
        textBitmap = Bitmap.createBitmap(previewWidth, previewHeight, Bitmap.Config.ARGB_8888);
        ((ImageView) findViewById(R.id.imageText)).setImageBitmap(textBitmap);
    }

    private void setupTransitions() {
        List<TransitionItem> items = new ArrayList<>();
        // These names go both to xfade in the render and to applyTransition, which imitates the
        // slides and circleopen and fades in any other name.
        String[] names = {"fade", "slideleft", "slideright", "slideup", "slidedown", "circleopen"};
        int[] thumbs = {R.drawable.transition_fade, R.drawable.transition_slideleft, R.drawable.transition_slideright,
                R.drawable.transition_slideup, R.drawable.transition_slidedown, R.drawable.transition_circleopen};
        for (int i = 0; i < names.length; i++) {
            items.add(new TransitionItem(thumbs[i], names[i]));
        }
        // Fade is chosen until the user picks another.
        transition = items.get(0);
        transitionAdapter = new TransitionAdapter(this, items, item -> {
            transition = item;
            // Redraws the current moment so a transition in progress uses the new one.
            showPosition(positionMs);
        });
        horizontal(rvTransition).setAdapter(transitionAdapter);
    }

    private void setupFilters() {
        List<FilterInfo> items = new ArrayList<>();
        // The "none" item: resId -1 is what chooseOverlay reads as no filter.
        items.add(new FilterInfo(-1, null, getString(R.string.editor_none), null));
        int[] images = {R.drawable.filter_1, R.drawable.filter_2, R.drawable.filter_3, R.drawable.filter_4, R.drawable.filter_5,
                R.drawable.filter_6, R.drawable.filter_7, R.drawable.filter_8, R.drawable.filter_9, R.drawable.filter_10};
        for (int i = 0; i < images.length; i++) {
            // A built-in item uses its drawable both as resId and thumbnail, with no url.
            items.add(new FilterInfo(images[i], images[i], getString(R.string.editor_filter) + " " + (i + 1), null));
        }
        filterAdapter = new VideoFilterAdapter(this, items, (item, id, position) -> onOverlayClicked(item));
        horizontal(rvVideoFilter).setAdapter(filterAdapter);
    }

    private void setupFrames() {
        List<FrameInfo> items = new ArrayList<>();
        items.add(new FrameInfo(-1, null, getString(R.string.editor_none), null));
        int[] images = {R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3, R.drawable.frame_4, R.drawable.frame_5,
                R.drawable.frame_6, R.drawable.frame_7, R.drawable.frame_8, R.drawable.frame_9};
        for (int i = 0; i < images.length; i++) {
            items.add(new FrameInfo(images[i], images[i], getString(R.string.editor_frame) + " " + (i + 1), null));
        }
        frameAdapter = new FrameAdapter(this, items, ratio, (item, id, position) -> onOverlayClicked(item));
        horizontal(rvFrame).setAdapter(frameAdapter);
    }

    /** Adds the server's downloadable filters or frames (catalogue "filter.json" / "frame.json") to their list. */
    private void fetchCatalogue(String catalogue) {
        // The catalogue's name decides the kind: a name starting with "frame" makes FrameInfo
        // items.
        boolean frames = catalogue.startsWith("frame");
        // The network read runs off the main thread; the adapters are only touched back on it.
        new Thread(() -> {
            List<FilterInfo> items = new ArrayList<>();
            try (InputStream in = UrlHelper.open(catalogue)) {
                JSONArray array = new JSONArray(ConvertUtils.inputStream2String(in, "UTF-8"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.getJSONObject(i);
                    // a resId of its own, no drawable: the lists tell items apart by it
                    int id = (frames ? 2000 : 1000) + i;
                    Object thumb = UrlHelper.toUri(json.getString("thumb"));
                    String name = json.getString("name");
                    String url = json.getString("url");
                    items.add(frames ? new FrameInfo(id, thumb, name, url) : new FilterInfo(id, thumb, name, url));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            runOnUiThread(() -> {
                if (frames) {
                    // The frame adapter holds FrameInfo, so each item is cast; in this branch all
                    // were built as FrameInfo.
                    for (FilterInfo item : items) frameAdapter.getItems().add((FrameInfo) item);
                    frameAdapter.notifyDataSetChanged();
                } else {
                    filterAdapter.getItems().addAll(items);
                    filterAdapter.notifyDataSetChanged();
                }
            });
        }).start();
    }

    /** A filter or frame tapped: a downloadable one not yet here is downloaded first, then chosen. */
    private void onOverlayClicked(FilterInfo item) {
        File file = getDownloadFile(item);
        // Built-in items and already downloaded ones are chosen at once.
        if (file == null || file.exists()) {
            chooseOverlay(item);
            return;
        }
        new Thread(() -> {
            boolean done;
            try {
                UrlHelper.download(item.getUrl(), file);
                done = true;
            } catch (Exception e) {
                e.printStackTrace();
                done = false;
            }
            // An effectively final copy for the lambda below.
            boolean downloaded = done;
            runOnUiThread(() -> {
                if (downloaded) {
                    chooseOverlay(item);
                } else {
                    Toast.makeText(this, R.string.download_failed, Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }

    private void chooseOverlay(FilterInfo item) {
        // The "none" items carry resId -1.
        boolean none = item.getResId() == -1;
        if (item instanceof FrameInfo) {
            frame = none ? null : (FrameInfo) item;
            // Selection is marked by resId, which is why downloaded items get ids of their own.
            frameAdapter.setSelectedResId(item.getResId());
            showOverlay(imageFrame, frame);
            showOverlay(imageThumbFrame, frame);
        } else {
            filter = none ? null : item;
            filterAdapter.setSelectedResId(item.getResId());
            // The opacity controls show only while a filter is chosen.
            layoutOpacity.setVisibility(none ? View.INVISIBLE : View.VISIBLE);
            showOverlay(imageFilter, filter);
            showOverlay(imageThumbFilter, filter);
        }
    }

    private static void showOverlay(ImageView view, FilterInfo item) {
        // Three sources: nothing, a built-in drawable, or the downloaded file decoded.
        if (item == null) {
            view.setImageDrawable(null);
        } else if (item.getUrl() == null) {
            view.setImageResource(item.getResId());
        } else {
            view.setImageBitmap(BitmapFactory.decodeFile(getDownloadFile(item).getPath()));
        }
    }

    private void setupBackgrounds() {
        List<BackgroundItem> items = new ArrayList<>();
        // -1 is the "none" item.
        for (int resId : new int[]{-1, R.drawable.bg_1, R.drawable.bg_2, R.drawable.bg_3, R.drawable.bg_4, R.drawable.bg_5, R.drawable.bg_6}) {
            items.add(new BackgroundItem(resId));
        }
        backgroundAdapter = new BackgroundAdapter(this, items,
                item -> setBackground(item.getResId() == -1 ? BG_NONE : BG_IMAGE, item.getResId(), backgroundColor));
        horizontal(rvBackground).setAdapter(backgroundAdapter);
    }

    private void showColorPicker() {
        ColorPickerDialogBuilder builder = new ColorPickerDialogBuilder(this)
                .setPreferenceName("BackgroundColorPicker")
                .setPositiveListener((envelope, fromUser) -> setBackground(BG_COLOR, -1, envelope.getColor()))
                .setNegativeListener((dialog, which) -> dialog.dismiss());
        builder.getColorPickerView().setFlagView(new ColorFlagView(this, R.layout.my_flag_view));
        builder.show();
    }

    /** The background behind a photo that does not fill the frame: none, an image (resId) or a colour. */
    public void setBackground(int type, int resId, int color) {
        backgroundType = type;
        backgroundResId = type == BG_IMAGE ? resId : -1;
        backgroundColor = color;
        // a colour marks no item of the list (-1 is its "none" item)
        backgroundAdapter.setSelectedBackground(type == BG_COLOR ? 0 : backgroundResId);
        viewBgNoneSelected.setVisibility(type == BG_NONE ? View.VISIBLE : View.INVISIBLE);
        viewBgColorSelected.setVisibility(type == BG_COLOR ? View.VISIBLE : View.GONE);
        viewBgColorPreview.setImageDrawable(new ColorDrawable(color));
        // Both the photo view and the incoming photo view get the background, so it also shows
        // behind a sliding transition.
        for (ImageView view : new ImageView[]{imagePreview, imageEffect}) {
            if (type == BG_IMAGE) {
                view.setBackgroundResource(resId);
            } else {
                view.setBackgroundColor(type == BG_COLOR ? color : Color.BLACK);
            }
        }
    }

    public void setScaleMode(int mode) {
        scaleMode = mode;
        // FIT_CENTER for the default mode matches the render's fit-inside with a background around
        // it; FIT_XY stretches as the render's plain scale does.
        ImageView.ScaleType type = mode == SCALE_CENTER_CROP ? ImageView.ScaleType.CENTER_CROP
                : mode == SCALE_FITXY ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER;
        imagePreview.setScaleType(type);
        imageEffect.setScaleType(type);
        View[] marks = {viewScaleDefault, viewScaleCenterCrop, viewScaleFitxy};
        TextView[] labels = {tvDefault, tvCenterCrop, tvFitxy};
        for (int i = 0; i < marks.length; i++) {
            // The mode value is the index of its mark and label.
            marks[i].setBackgroundColor(i == mode ? getResources().getColor(R.color.colorMain) : Color.GRAY);
            labels[i].setTextColor(i == mode ? getResources().getColor(R.color.colorMain) : Color.WHITE);
        }
    }

    /** The music from the picker (null: none), its name and its range. */
    public void setMusic(SelectedMusic music) {
        // Playback and the old music stop before the choice changes.
        pause();
        AudioPlayer.getInstance(this).stop();
        musicPath = music == null ? null : music.path;
        musicName = music == null ? null : music.name;
        musicStartMs = music == null ? 0 : music.startMs;
        musicEndMs = music == null ? 0 : music.endMs;
        tvMusicName.setText(music == null ? getString(R.string.editor_no_music) : musicName);
        // The shown duration is the chosen range, not the whole file.
        tvMusicDuration.setText(music == null ? "" : TimeFormatter.formatDuration(musicEndMs - musicStartMs));
    }

    private void setupTexts() {
        textLineAdapter = new TextLineAdapter(this, MyApplication.textItems, new TextLineAdapter.ItemListener() {
            @Override
            public void onItemClick(TextItem item, int position) {
                pause();
                // Opens the text screen for the tapped item by its position.
                EditTextVideoActivity.startForFrame(VideoEditorVideoActivity.this, getPhotoPath(shownPhoto), ratio, position, getTotalMs());
            }

            @Override
            public void onRemove(TextItem item, int position) {
                textLineAdapter.removeItem(position);
                drawTexts(true);
            }
        });
        rvTextLine.setLayoutManager(new LinearLayoutManager(this));
        rvTextLine.setAdapter(textLineAdapter);
    }

    private void setupSeekBars() {
        seekBarTime.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 means 1 s per photo.
                secondsPerPhoto = progress + 1;
                onTimeChanged();
            }
        });
        seekbarOpacity.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The preview shows opacity through the view's alpha; the render reads
                // filterOpacity.
                filterOpacity = progress;
                tvAlpha.setText(getString(R.string.editor_percent, progress));
                imageFilter.setAlpha(progress / 100f);
            }
        });
        seekbarOpacity.setProgress(filterOpacity);
        tvAlpha.setText(getString(R.string.editor_percent, filterOpacity));
        // Hidden until a filter is chosen.
        layoutOpacity.setVisibility(View.INVISIBLE);
        seekPlayer.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; showPosition's own setProgress would otherwise call back
                // into seekTo.
                if (fromUser) seekTo(progress);
            }
        });
    }

    private void onTimeChanged() {
        // The video's length changes, so playback stops and rewinds to 0.
        pause();
        tvTime.setText(getString(R.string.editor_seconds, secondsPerPhoto));
        seekPlayer.setMax(getTotalMs());
        tvDuration.setText(TimeFormatter.formatDuration(getTotalMs()));
        showPosition(0);
    }

    private void showPanel(View panel) {
        for (View view : panels) {
            view.setVisibility(view == panel ? View.VISIBLE : View.GONE);
        }
    }

    private RecyclerView horizontal(RecyclerView list) {
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        return list;
    }

    public void play() {
        // Play after the end starts over.
        if (positionMs >= getTotalMs()) positionMs = 0;
        playing = true;
        playStartTime = SystemClock.uptimeMillis();
        playStartPosition = positionMs;
        // The music starts at the same point of its range: a range from 10000 ms at position 4000
        // ms plays from 14000 ms, and nothing plays once past the range's end.
        if (musicPath != null && musicStartMs + positionMs < musicEndMs) {
            AudioPlayer.getInstance(this).play(musicPath, musicStartMs + positionMs, false, null);
        }
        btnPlay.setImageResource(R.drawable.ic_pause);
        ivBtnPreview.setVisibility(View.GONE);
        // The first tick; onTick reposts itself while playing.
        handler.postDelayed(tick, TICK_MS);
    }

    public void pause() {
        // A second pause does nothing, so callers can pause freely.
        if (!playing) return;
        playing = false;
        handler.removeCallbacks(tick);
        AudioPlayer.getInstance(this).pause();
        btnPlay.setImageResource(R.drawable.ic_play);
        ivBtnPreview.setVisibility(View.VISIBLE);
    }

    private void seekTo(int position) {
        boolean wasPlaying = playing;
        pause();
        showPosition(position);
        // Playback resumes from the new position with a fresh clock start.
        if (wasPlaying) play();
    }

    private void onTick() {
        // Derived from elapsed time, so late ticks skip ahead instead of slowing the preview.
        int position = playStartPosition + (int) (SystemClock.uptimeMillis() - playStartTime);
        if (position >= getTotalMs()) {
            // the end: stop and rewind
            pause();
            AudioPlayer.getInstance(this).stop();
            showPosition(0);
            return;
        }
        // A music range shorter than the video pauses the sound at its end while the pictures go
        // on.
        if (musicPath != null && musicStartMs + position >= musicEndMs) {
            AudioPlayer.getInstance(this).pause();
        }
        showPosition(position);
        handler.postDelayed(tick, TICK_MS);
    }

    /** Shows the video at a time: its photo, the next one coming in with the transition, its texts. */
    public void showPosition(int position) {
        positionMs = position;
        seekPlayer.setProgress(position);
        tvProgress.setText(TimeFormatter.formatDuration(position));
        int slot = secondsPerPhoto * 1000;
        // With 3 s slots, 7500 ms is photo 2; the min keeps the last photo at the very end, as at
        // 9000 ms of three photos.
        int index = Math.min(position / slot, photos.size() - 1);
        // The preview image is replaced only when the photo changes.
        if (index != shownPhoto) {
            shownPhoto = index;
            imagePreview.setImageBitmap(photoBitmap(index));
        }
        int into = position - index * slot;
        int transitionMs = getTransitionMs();
        // The last photo has no next one; otherwise the last transitionMs of the slot is the
        // transition: with a 3000 ms slot and 1000 ms transition, 2500 ms into it gives f = 0.5.
        if (index + 1 < photos.size() && into > slot - transitionMs) {
            imageEffect.setImageBitmap(photoBitmap(index + 1));
            applyTransition((into - (slot - transitionMs)) / (float) transitionMs);
            imageEffect.setVisibility(View.VISIBLE);
        } else {
            imageEffect.setVisibility(View.INVISIBLE);
        }
        drawTexts(false);
    }

    /** The next photo at a point (0-1) of the transition into it. */
    private void applyTransition(float f) {
        // Every property is reset first, since the previous transition may have left any of them
        // changed.
        imageEffect.setAlpha(1f);
        imageEffect.setTranslationX(0);
        imageEffect.setTranslationY(0);
        imageEffect.setScaleX(1f);
        imageEffect.setScaleY(1f);
        switch (transition.getName()) {
            case "slideleft":
                // The next photo starts one width to the right and slides to 0.
                imageEffect.setTranslationX((1 - f) * previewWidth);
                break;
            case "slideright":
                imageEffect.setTranslationX((f - 1) * previewWidth);
                break;
            case "slideup":
                imageEffect.setTranslationY((1 - f) * previewHeight);
                break;
            case "slidedown":
                imageEffect.setTranslationY((f - 1) * previewHeight);
                break;
            case "circleopen":
                // The circle is imitated by growing the photo from nothing at the centre.
                imageEffect.setScaleX(f);
                imageEffect.setScaleY(f);
                break;
            default:
                // fade, and any name without its own case, fades in.
                imageEffect.setAlpha(f);
                break;
        }
    }

    private Bitmap photoBitmap(int index) {
        Bitmap bitmap = photoBitmaps.get(index);
        if (bitmap == null) {
            // Decoded at preview size; each photo is read from disk once until the list is
            // replaced.
            bitmap = ImageUtils.getBitmap(new File(getPhotoPath(index)), previewWidth, previewHeight);
            photoBitmaps.put(index, bitmap);
        }
        return bitmap;
    }

    /** Draws the texts shown at the current time (as the text screens draw them); only when they change, unless forced. */
    private void drawTexts(boolean force) {
        List<TextItem> shown = new ArrayList<>();
        for (TextItem item : MyApplication.textItems) {
            // Start inclusive, end exclusive, like the render's gte/lt.
            if (item.getStartTime() <= positionMs && positionMs < item.getEndTime()) shown.add(item);
        }
        // List equality compares items pairwise, so an unchanged set skips the redraw.
        if (!force && shown.equals(shownTexts)) return;
        shownTexts = shown;
        textBitmap.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(textBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float scale = MyApplication.scale;
        for (TextItem item : shown) {
            // The typeface is loaded from the assets on each draw.
            paint.setTypeface(item.getFontPath() != null ? Typeface.createFromAsset(getAssets(), item.getFontPath()) : Typeface.DEFAULT);
            paint.setColor(item.getTextColor());
            // Sizes and positions are in video coordinates, so they are divided by scale into
            // preview pixels.
            paint.setTextSize(item.getTextSize() / scale);
            paint.setShadowLayer(item.getShadowRadius() / scale, item.getShadowDx() / scale, item.getShadowDy() / scale, item.getShadowColor());
            canvas.drawText(item.getText(), item.getX() / scale, item.getY() / scale, paint);
        }
        // The bitmap changed in place, so the view is told to redraw.
        findViewById(R.id.imageText).invalidate();
    }

    /** Renders the video to a new mp4 in the video folder, showing its progress; then the share screen. */
    private void startRender() {
        pause();
        File dir = new File(AppPaths.videoDir);
        dir.mkdirs();
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        // Named by the current time to the second.
        File output = new File(dir, "Video_" + stamp + ".mp4");
        String[] command;
        try {
            // Any file RenderCommand cannot write stops the render before the render screen shows.
            command = RenderCommand.build(this, output);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.render_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        imageThumb.setImageBitmap(photoBitmap(0));
        tvStatusRender.setText(getString(R.string.editor_percent, 0));
        layoutRender.setVisibility(View.VISIBLE);
        // Two bars swing 120 dp in opposite directions, back and forth, until the render ends.
        float travel = ConvertUtils.dp2px(120);
        renderBars.add(ObjectAnimator.ofFloat(leftToRight, "translationX", 0, travel));
        renderBars.add(ObjectAnimator.ofFloat(rightToLeft, "translationX", 0, -travel));
        for (ObjectAnimator bar : renderBars) {
            bar.setDuration(800);
            bar.setRepeatCount(ValueAnimator.INFINITE);
            bar.setRepeatMode(ValueAnimator.REVERSE);
            bar.start();
        }
        int totalMs = getTotalMs();
        // Progress is processed time over length, capped at 100: 7500 of 15000 ms shows 50%; the
        // returned session is what Cancel and onDestroy cancel.
        renderSession = FFmpegKit.executeWithArgumentsAsync(command, session -> runOnUiThread(() -> onRendered(session, output)), null,
                statistics -> runOnUiThread(() ->
                        tvStatusRender.setText(getString(R.string.editor_percent, (int) Math.min(100, statistics.getTime() * 100 / totalMs)))));
    }

    /** The render ended: made (saved, announced, shared), cancelled or failed (no file left either way). */
    private void onRendered(FFmpegSession session, File output) {
        // Cleared first so Cancel and onDestroy no longer reach the finished session.
        renderSession = null;
        for (ObjectAnimator bar : renderBars) bar.cancel();
        renderBars.clear();
        layoutRender.setVisibility(View.GONE);
        if (ReturnCode.isSuccess(session.getReturnCode())) {
            MediaScanner.scanFile(this, output.getPath());
            EventBus.getDefault().post(new MessageEvent("RELOAD_MYSTUDIO", output));
            // On success the file is added to the media store, announced with RELOAD_MYSTUDIO and
            // opened in the share screen.
            ShareVideoActivity.start(this, output.getPath(), true);
        } else {
            output.delete();
            // A cancel ends silently; any other failure shows a toast.
            if (!ReturnCode.isCancel(session.getReturnCode())) {
                Toast.makeText(this, R.string.render_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Empty touch callbacks so each listener overrides only onProgressChanged.
     */
    private abstract static class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
