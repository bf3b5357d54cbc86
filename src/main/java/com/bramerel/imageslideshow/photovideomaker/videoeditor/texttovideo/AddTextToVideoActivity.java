/*
 * Screen for typing a video text item over a thumbnail preview sized to the chosen aspect ratio.
 * startForFrame opens it for new text with a frame index and total frame count; startWithText
 * opens it with existing text. On confirm, new text is passed on to EditTextVideoActivity, while
 * existing text is posted as a "CHANGE_TEXT_CONTENT" event, and both paths finish this screen. It
 * also sets the global MyApplication.scale from the preview quality and the screen width.
 */
package com.bramerel.imageslideshow.photovideomaker.videoeditor.texttovideo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bramerel.imageslideshow.photovideomaker.MyApplication;
import com.bramerel.imageslideshow.photovideomaker.R;

import me.drakeet.support.toast.ToastCompat;

import org.greenrobot.eventbus.EventBus;

import unnamed.AddTextToVideoBinding;
import unnamed.BaseActivity;
import unnamed.MessageEvent;
import unnamed.VideoQuality;

public class AddTextToVideoActivity extends BaseActivity<AddTextToVideoBinding> {
    /**
     * Defaults to 0 when the screen is opened by startWithText.
     */
    public int frameIndex = 0;

    public String textContent;
    public String imagePath;
    public String ratio;

    private void readIntentExtras() {
        frameIndex = getIntent().getIntExtra("TEXT_FRAME_INDEX", 0);
        textContent = getIntent().getStringExtra("TEXT_CONTENT");
        // Both starters put "ratio", and setupTextPreview and updatePreviewQuality call equals on
        // it, so it must not be null.
        ratio = getIntent().getStringExtra("ratio");
        imagePath = getIntent().getStringExtra("image_thumb");
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onConfirmClicked(View view) {
        // The path depends on the starter: startForFrame puts no "TEXT_CONTENT", giving the
        // new-text path.
        if (TextUtils.isEmpty(textContent))
            submitNewText();
        else
            submitTextChange();
    }

    private void loadThumbnail() {
        // Disk and memory caching are off, so each load decodes the file at imagePath instead of
        // reusing a cached bitmap.
        RequestBuilder<Bitmap> builder = Glide.with(this).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        builder.skipMemoryCache(true).load(imagePath).into(binding.thumbImage);
    }

    private void bindClickListeners() {
        binding.backButton.setOnClickListener(view -> onBackClicked(view));
        binding.doneButton.setOnClickListener(view -> onConfirmClicked(view));
    }

    @Override
    public AddTextToVideoBinding inflateBinding(LayoutInflater inflater) {
        return AddTextToVideoBinding.inflate(inflater);
    }

    @Override
    public void initView(Bundle bundle) {
        // Extras are read first because every later step uses ratio, textContent or imagePath.
        readIntentExtras();
        bindClickListeners();
        setupTextPreview();
        loadThumbnail();
        updatePreviewQuality();
    }

    /**
     * Sets the global ratio of preview size to screen width: the height for 9:16 (whose preview is
     * screen-width tall), the width otherwise. For example, a 720 preview on a 1080 screen gives 0.667.
     */
    public final void updatePreviewQuality() {
        float ux = 0;
        if (ratio.equals("9:16")) {
            ux = VideoQuality.QUALITY_PREVIEW.getHeight(ratio);
            MyApplication.scale = ux / ScreenUtils.getScreenWidth();
        } else if (ratio.equals("16:9")) {
            ux = VideoQuality.QUALITY_PREVIEW.getWidth(ratio);
            MyApplication.scale = ux / ScreenUtils.getScreenWidth();
        } else {
            ux = VideoQuality.QUALITY_PREVIEW.getWidth(ratio);
            MyApplication.scale = ux / ScreenUtils.getScreenWidth();
        }
    }

    private void setupTextPreview() {
        if (!TextUtils.isEmpty(textContent)) {
            binding.editText.setText(textContent);
            // Puts the cursor after the existing text.
            binding.editText.setSelection(textContent.length());
        }
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.previewFrame.getLayoutParams();
        // Height is set explicitly only for 9:16 (square, screen width) and 16:9 (width*9/16, e.g.
        // 1080 gives 9720/16 = 607 by integer division); other ratios rely on dimensionRatio
        // alone.
        if (ratio.equals("9:16")) {
            params.height = ScreenUtils.getScreenWidth();
        } else if (ratio.equals("16:9")) {
            params.height = (ScreenUtils.getScreenWidth() * 9) / 16;
        }
        params.dimensionRatio = ratio;
    }

    public static void startForFrame(Context context, String thumbPath, String ratio, int frameIndex, int totalFrame) {
        Intent intent = new Intent(context, AddTextToVideoActivity.class);
        intent.putExtra("image_thumb", thumbPath);
        intent.putExtra("ratio", ratio);
        intent.putExtra("TEXT_FRAME_INDEX", frameIndex);
        // Read back only by submitNewText.
        intent.putExtra("TOTAL_FRAME", totalFrame);
        context.startActivity(intent);
    }

    public static void startWithText(Context context, String text, String thumbPath, String ratio) {
        Intent intent = new Intent(context, AddTextToVideoActivity.class);
        intent.putExtra("image_thumb", thumbPath);
        // No frame index or total frame count is put, since this path ends in submitTextChange.
        intent.putExtra("TEXT_CONTENT", text);
        intent.putExtra("ratio", ratio);
        context.startActivity(intent);
    }

    public final void submitTextChange() {
        String newText = binding.editText.getText().toString();
        // Empty text is refused with a toast and the screen stays open.
        if (TextUtils.isEmpty(newText)) {
            ToastCompat.makeText(this, R.string.empty_text, Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the new string is posted.
        EventBus.getDefault().post(new MessageEvent("CHANGE_TEXT_CONTENT", newText));
        finish();
    }

    public final void submitNewText() {
        String newText = binding.editText.getText().toString();
        if (TextUtils.isEmpty(newText)) {
            ToastCompat.makeText(this, R.string.empty_text, Toast.LENGTH_SHORT).show();
            return;
        }
        // Defaults to 0 when the extra is absent.
        int totalFrame = getIntent().getIntExtra("TOTAL_FRAME", 0);
        // Passes the text on to EditTextVideoActivity and then finishes, removing this screen from
        // the back stack.
        EditTextVideoActivity.startWithContent(this, imagePath, ratio, newText, totalFrame);
        finish();
    }
}
