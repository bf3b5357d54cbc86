/*
 * Edits a single text overlay for a text-to-video project and writes it back to the shared list
 * MyApplication.textItems. initView reads the intent extras and sizes the preview to the ratio. It
 * then either copies an existing TextItem by index or builds a new one, and finally wires the
 * sliders, font list, color pickers and buttons. Every control writes into textItem and then calls
 * drawText, which repaints the whole overlay bitmap held in canvas, paint and bitmap. Changes
 * reach the shared list only in saveAndFinish, which posts UPDATE_TEXT_TO_VIDEO and closes the
 * screen.
 */
package com.bramerel.imageslideshow.photovideomaker.videoeditor.texttovideo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bramerel.imageslideshow.photovideomaker.MyApplication;
import com.bramerel.imageslideshow.photovideomaker.R;
import com.bramerel.imageslideshow.photovideomaker.customview.widget.RangeSeekBar;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityEditTextVideoBinding;
import unnamed.BaseActivity;
import unnamed.ColorFlagView;
import unnamed.ColorPickerDialogBuilder;
import unnamed.MessageEvent;
import unnamed.OnRangeChangedListener;
import unnamed.RoundedColorDrawable;
import unnamed.TextItem;
import unnamed.TextTouchListener;
import unnamed.TimeFormatter;
import unnamed.VideoConstants;
import unnamed.VideoQuality;

public class EditTextVideoActivity extends BaseActivity<ActivityEditTextVideoBinding> {

    public String imageThumb;
    public String ratio;

    public TextItem textItem;
    /**
     * Index of the edited item in MyApplication.textItems, or -1 when the intent carries no
     * TEXT_FRAME_INDEX, which marks a new item.
     */
    public int frameIndex = 0;
    /**
     * Upper bound of the duration slider, read from the TOTAL_FRAME extra.
     */
    public int totalFrame;

    /**
     * Canvas, paint and bitmap form the overlay drawing surface created once in setupCanvas and
     * shared with TextTouchListener, so every redraw reuses the same bitmap.
     */
    public Canvas canvas;
    public Paint paint;
    public Bitmap bitmap;

    public FontVideoAdapter fontAdapter;

    @Override
    public ActivityEditTextVideoBinding inflateBinding(LayoutInflater inflater) {
        return ActivityEditTextVideoBinding.inflate(inflater);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Order matters: ratio must be read before the layout and canvas are sized, and textItem
        // must exist before setupViews reads its colors, size and times.
        readIntentExtras();
        applyRatioLayout();
        loadThumbnail();

        setupContent();

        setupViews();

        bindClickListeners();
    }

    private void readIntentExtras() {
        frameIndex = getIntent().getIntExtra("TEXT_FRAME_INDEX", -1);
        totalFrame = getIntent().getIntExtra("TOTAL_FRAME", 0);
        ratio = getIntent().getStringExtra("ratio");
        imageThumb = getIntent().getStringExtra("image_thumb");
    }

    private void applyRatioLayout() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.layoutPreview.getLayoutParams();
        // Only 9:16 and 16:9 set a height here. For 9:16 the height equals the screen width; for
        // 16:9 a 1080-pixel screen gives 1080 * 9 / 16 = 607. Other ratios keep the layout height
        // and rely on dimensionRatio alone.
        if (ratio.equals("9:16")) {
            params.height = ScreenUtils.getScreenWidth();
        } else if (ratio.equals("16:9")) {
            params.height = ScreenUtils.getScreenWidth() * 9 / 16;
        }
        params.dimensionRatio = ratio;
    }

    private void loadThumbnail() {
        // Disk and memory caches are both skipped, so the thumbnail is loaded from imageThumb
        // afresh each time.
        Glide.with(this).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                .load(imageThumb).into(binding.imgThumb);
    }

    public final void setupContent() {
        // startForFrame passes a non-negative index, so that item is reused; startWithContent
        // passes none, so the -1 default selects a new item.
        if (frameIndex >= 0) {
            loadExistingTextItem();
        } else {
            createTextItem();
        }
        binding.tvContent.setText(textItem.getText());
    }

    public final void loadExistingTextItem() {
        TextItem oldItem = MyApplication.textItems.get(frameIndex);
        // Edits go to the object returned by copy(). The list entry is replaced only in
        // saveAndFinish, so leaving with back does not write textItem into the list.
        textItem = oldItem.copy();
    }

    public final void createTextItem() {
        String content = getIntent().getStringExtra("STRING_CONTENT");
        // A new item takes the preview dimensions for the current ratio and a default span from 0
        // to three TIME_STEP units.
        int width = VideoQuality.QUALITY_PREVIEW.getWidth(ratio);
        int height = VideoQuality.QUALITY_PREVIEW.getHeight(ratio);
        textItem = new TextItem(width, height);
        textItem.setText(content);
        textItem.setStartTime(0);
        textItem.setEndTime(VideoConstants.TIME_STEP * 3);
    }

    public final void setupViews() {
        setupCanvas();
        setupFontList();
        setupRangeSlider();
        setupTextSizeSlider();
        setupColorButtons();
    }

    public final void setupCanvas() {
        // Bitmap size follows the ratio. With a 1080-pixel-wide screen, 4:3 gives 1080 x 810, 16:9
        // gives 1080 x 607 and 9:16 gives 607 x 1080. 1:1 or any other ratio gives a 1080 square.
        int width = 0, height = 0;
        int screenWidth = ScreenUtils.getScreenWidth();
        width = screenWidth;
        if (ratio.equals("1:1")) {
            height = screenWidth;
        } else if (ratio.equals("4:3")) {
            height = screenWidth * 3 / 4;
        } else if (ratio.equals("9:16")) {
            height = screenWidth;
            width = screenWidth * 9 / 16;
        } else if (ratio.equals("16:9")) {
            width = screenWidth;
            height = screenWidth * 9 / 16;
        } else {
            height = screenWidth;
        }

        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        canvas.drawColor(Color.argb(204, 0, 0, 0));
        paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        binding.imgText.setImageBitmap(bitmap);
        // First paint of the overlay. TextTouchListener then receives the same bitmap, canvas and
        // paint together with textItem, so dragging redraws on that same surface.
        drawText(canvas, paint, bitmap, binding.imgText);
        binding.textTouchArea.setOnTouchListener(new TextTouchListener(bitmap, canvas, paint, binding.imgText, textItem));
        // Places the touch area at the item's stored position, divided by MyApplication.scale as
        // in drawText, so the touch target starts over the drawn text.
        binding.textTouchArea.setTranslationX((textItem.getX()) / MyApplication.scale);
        binding.textTouchArea.setTranslationY((textItem.getY()) / MyApplication.scale);
    }

    public final void setupRangeSlider() {
        try {
            if (textItem == null) return;

            // The label shows totalFrame divided by TIME_STEP and formatted by TimeFormatter,
            // while the slider itself works in raw units from 0 to totalFrame.
            binding.tvDuration.setText(TimeFormatter.format(totalFrame / VideoConstants.TIME_STEP));
            binding.seekBarDuration.setRange(0, totalFrame);
            binding.seekBarDuration.setProgress(textItem.getStartTime(), textItem.getEndTime());
            binding.seekBarDuration.setOnRangeChangedListener(new OnRangeChangedListener() {
                @Override
                public void onStartTrackingTouch(RangeSeekBar view, boolean isMin) {

                }

                @Override
                public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                    LogUtils.e("TEXT Start Time: " + TimeFormatter.format((int) (leftValue / VideoConstants.TIME_STEP)) +
                            " = " + leftValue +
                            " === End Time: " + TimeFormatter.format((int) (rightValue / VideoConstants.TIME_STEP)) +
                            " = " + rightValue);

                    // Both ends are truncated down to a whole multiple of TIME_STEP, so a thumb at
                    // 2.7 steps stores 2 steps. No redraw follows, because timing does not change
                    // the preview.
                    textItem.setStartTime((int) (leftValue / VideoConstants.TIME_STEP) * VideoConstants.TIME_STEP);
                    textItem.setEndTime((int) (rightValue / VideoConstants.TIME_STEP) * VideoConstants.TIME_STEP);
                }

                @Override
                public void onStopTrackingTouch(RangeSeekBar view, boolean isMin) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupFontList() {
        // Font names come from the assets fonts folder. The callback stores the chosen path, and
        // drawText loads the typeface from assets by that path.
        List<String> strings = Arrays.asList(listFontFiles());

        fontAdapter = new FontVideoAdapter(this, strings, (fontPath, typeface) -> {
            textItem.setFontPath(fontPath);
            drawText(canvas, paint, bitmap, binding.imgText);
        });
        binding.rvFonts.setAdapter(fontAdapter);
        fontAdapter.setFonts(strings);
    }

    public final void setupTextSizeSlider() {
        if (textItem == null) return;

        // The slider starts at the item's stored size. Only the left value is used, cast to int,
        // and each change repaints at once.
        binding.seekBarTextSize.setProgress(textItem.getTextSize());
        binding.seekBarTextSize.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isMin) {

            }

            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                textItem.setTextSize((int) leftValue);
                drawText(canvas, paint, bitmap, binding.imgText);
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isMin) {

            }
        });
    }

    public final void setupColorButtons() {
        // Each button background is a swatch of the item's current color with corner radius 10,
        // and applyTextColor and applyShadowColor rebuild it the same way.
        RoundedColorDrawable textColorDrawable = new RoundedColorDrawable();
        textColorDrawable.setColor(textItem.getTextColor());
        textColorDrawable.setCornerRadius(10);
        binding.btnTextColor.setBackground(textColorDrawable);
        RoundedColorDrawable shadowColorDrawable = new RoundedColorDrawable();
        shadowColorDrawable.setColor(textItem.getShadowColor());
        shadowColorDrawable.setCornerRadius(10);
        binding.btnShadowColor.setBackground(shadowColorDrawable);
    }

    private void bindClickListeners() {
        // Both the content label and the edit button open AddTextToVideoActivity with the current
        // text, thumbnail and ratio.
        binding.btnBack.setOnClickListener(view -> onBackClicked(view));
        binding.btnSave.setOnClickListener(view -> onSaveClicked(view));
        binding.tvContent.setOnClickListener(view -> onTextEditClicked(view));
        binding.btnEditText.setOnClickListener(view -> onTextAddClicked(view));
        binding.btnTextColor.setOnClickListener(view -> onTextColorClicked(view));
        binding.btnShadowColor.setOnClickListener(view -> onShadowColorClicked(view));
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onSaveClicked(View view) {
        saveAndFinish();
    }

    private void onTextEditClicked(View view) {
        openAddTextActivity();
    }

    private void onTextAddClicked(View view) {
        openAddTextActivity();
    }

    public final void openAddTextActivity() {
        AddTextToVideoActivity.startWithText(this, textItem.getText(), imageThumb, ratio);
    }

    private void onTextColorClicked(View view) {
        showTextColorPicker(textItem.getTextColor());
    }

    public final void showTextColorPicker(int initialColor) {
        // The text and shadow pickers differ only in preference name and in which apply method the
        // positive listener calls. The negative listener only dismisses the dialog.
        ColorPickerDialogBuilder builder = new ColorPickerDialogBuilder(this)
                .setPreferenceName("TextColorPicker")
                .setPositiveListener(new ColorEnvelopeListener() {
                    @Override
                    public void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
                        int newColor = envelope.getColor();
                        applyTextColor(newColor);
                    }
                })
                .setNegativeListener((di, i) -> dismissTextColorDialog(di, i));
        builder.getColorPickerView().setFlagView(new ColorFlagView(this, R.layout.my_flag_view));
        AlertDialog dialog = builder.create();

        // requestWindowFeature has to run before setContentView, which installs
        // my_dialog_color_picker. The transparent window background and wrap-content size leave
        // that layout's own shape visible.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.my_dialog_color_picker);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public static void dismissTextColorDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private void onShadowColorClicked(View view) {
        showShadowColorPicker(textItem.getShadowColor());
    }

    public final void showShadowColorPicker(int initialColor) {
        ColorPickerDialogBuilder builder = new ColorPickerDialogBuilder(this)
                .setPreferenceName("ShadowColorPicker")
                .setPositiveListener(new ColorEnvelopeListener() {
                    @Override
                    public void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
                        int newColor = envelope.getColor();
                        // The chosen color goes through applyShadowColor, which stores it, updates
                        // the swatch and repaints.
                        applyShadowColor(newColor);
                    }
                })
                .setNegativeListener((di, i) -> dismissShadowDialog(di, i));
        builder.getColorPickerView().setFlagView(new ColorFlagView(this, R.layout.my_flag_view));
        AlertDialog dialog = builder.create();

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.my_dialog_color_picker);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public static void dismissShadowDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);

        // Only CHANGE_TEXT_CONTENT is handled here, after the base class has seen the event. Its
        // data is cast to String and becomes both the label text and the drawn text.
        if (event.message.equals("CHANGE_TEXT_CONTENT")) {
            String newText = (String) event.data;
            binding.tvContent.setText(newText);
            textItem.setText(newText);
            drawText(canvas, paint, bitmap, binding.imgText);
        }
    }

    /**
     * Repaints the whole overlay. The bitmap is cleared, then the item's text is drawn with (x, y)
     * as its baseline origin. Text size, shadow radius, shadow offsets and position are all
     * divided by MyApplication.scale. The typeface is set only when a font path exists; otherwise
     * the paint keeps the typeface it last had.
     */
    public final void drawText(Canvas canvas, Paint paint, Bitmap bitmap, ImageView imageView) {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        if (textItem.getFontPath() != null) {
            paint.setTypeface(Typeface.createFromAsset(getAssets(), textItem.getFontPath()));
        }
        paint.setColor(textItem.getTextColor());
        paint.setTextSize(textItem.getTextSize() / MyApplication.scale);
        paint.setShadowLayer(textItem.getShadowRadius() / MyApplication.scale, textItem.getShadowDx() / MyApplication.scale, textItem.getShadowDy() / MyApplication.scale, textItem.getShadowColor());
        canvas.drawText(textItem.getText(), textItem.getX() / MyApplication.scale, textItem.getY() / MyApplication.scale, paint);
        // Setting the bitmap again makes the ImageView show the updated pixels.
        imageView.setImageBitmap(bitmap);
    }

    private void saveAndFinish() {
        // An existing item is replaced at its own index, so its place in the list is kept, while a
        // new item is appended at the end. The UPDATE_TEXT_TO_VIDEO event is posted before this
        // screen finishes.
        if (frameIndex >= 0) {
            MyApplication.textItems.remove(frameIndex);
            MyApplication.textItems.add(frameIndex, textItem);
        } else {
            MyApplication.textItems.add(textItem);
        }
        EventBus.getDefault().post(new MessageEvent("UPDATE_TEXT_TO_VIDEO", null));
        finish();
    }

    /**
     * Opens the editor for the item at frameIndex; totalDuration becomes TOTAL_FRAME, the slider's
     * upper bound.
     */
    public static void startForFrame(Context context, String imageThumb, String ratio, int frameIndex, int totalDuration) {
        Intent intent = new Intent(context, EditTextVideoActivity.class);
        intent.putExtra("image_thumb", imageThumb);
        intent.putExtra("ratio", ratio);
        intent.putExtra("TEXT_FRAME_INDEX", frameIndex);
        intent.putExtra("TOTAL_FRAME", totalDuration);
        context.startActivity(intent);
    }

    /**
     * Opens the editor for a new item whose text is content. No TEXT_FRAME_INDEX is put, so
     * frameIndex falls back to -1.
     */
    public static void startWithContent(Context context, String imageThumb, String ratio, String content, int totalDuration) {
        Intent intent = new Intent(context, EditTextVideoActivity.class);
        intent.putExtra("image_thumb", imageThumb);
        intent.putExtra("ratio", ratio);
        intent.putExtra("STRING_CONTENT", content);
        intent.putExtra("TOTAL_FRAME", totalDuration);
        context.startActivity(intent);
    }

    /**
     * Returns the file names in the assets fonts folder, or null when listing throws IOException.
     */
    private String[] listFontFiles() {
        try {
            return getAssets().list("fonts");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stores the color in the item, shows it on the button swatch and repaints; applyShadowColor
     * does the same for the shadow color.
     */
    public final void applyTextColor(int color) {
        textItem.setTextColor(color);
        RoundedColorDrawable drawable = new RoundedColorDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(10);
        binding.btnTextColor.setBackground(drawable);
        drawText(canvas, paint, bitmap, binding.imgText);
    }

    public final void applyShadowColor(int color) {
        textItem.setShadowColor(color);
        RoundedColorDrawable drawable = new RoundedColorDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(10);
        binding.btnShadowColor.setBackground(drawable);
        drawText(canvas, paint, bitmap, binding.imgText);
    }
}
