/*
 * Lets the user type text, pick its color in a dialog and choose a font from the asset "fonts"
 * folder, then posts the result as a TextInfo on EventBus and closes. initView builds the font
 * grid first, wires the buttons, and then, if the intent carries an "EDIT_TEXT" TextInfo, restores
 * its text, color and font and turns on edit mode, which tags the posted event "EDIT_TEXT" instead
 * of "ADD_TEXT". fontName is shared by the font-click callback, the restore step and the confirm
 * step. Back first hides a visible keyboard and finishes only when the keyboard is already hidden.
 */
package com.bramerel.imageslideshow.photovideomaker.photoeditor;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.bramerel.imageslideshow.photovideomaker.R;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import me.drakeet.support.toast.ToastCompat;

import org.greenrobot.eventbus.EventBus;

import unnamed.AddTextPhotoBinding;
import unnamed.BaseActivity;
import unnamed.RoundedColorDrawable;
import unnamed.MessageEvent;
import unnamed.ColorFlagView;
import unnamed.ColorPickerDialogBuilder;
import unnamed.TextInfo;

public class AddTextPhotoActivity extends BaseActivity<AddTextPhotoBinding> implements FontAdapter.OnFontClickListener {

    /**
     * Built by Arrays.asList over the asset names, so it is fixed-size and its positions match the
     * adapter's positions.
     */
    public List<String> fontList;
    /**
     * File name relative to "fonts/"; null until a font is clicked or restored, and an empty
     * string means no font.
     */
    public String fontName;
    public FontAdapter fontAdapter;
    /**
     * True only when the intent carried an existing TextInfo; it chooses the tag of the posted
     * event.
     */
    public boolean editMode;

    /**
     * Pads each side by the larger of the system-bar and display-cutout insets so content clears
     * both, for example top bar 24 and cutout 32 give top padding 32, and returns the insets as
     * received.
     */
    public static WindowInsetsCompat applySystemInsets(View view, WindowInsetsCompat compat) {
        Insets systemInsets = compat.getInsets(WindowInsetsCompat.Type.systemBars());
        Insets cutoutInsets = compat.getInsets(WindowInsetsCompat.Type.displayCutout());
        int max = Math.max(systemInsets.top, cutoutInsets.top);
        view.setPadding(
                Math.max(systemInsets.left, cutoutInsets.left),
                max,
                Math.max(systemInsets.right, cutoutInsets.right),
                Math.max(systemInsets.bottom, cutoutInsets.bottom));
        return compat;
    }

    /**
     * Used as the color dialog's negative-button listener.
     */
    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void onBackClicked(View view) {
        // Goes through the dispatcher so the callback registered in onCreate decides between
        // hiding the keyboard and finishing.
        getOnBackPressedDispatcher().onBackPressed();
    }

    private void onColorPickClicked(View view) {
        showColorPicker();
    }

    private void onConfirmClicked(View view) {
        // Empty text is refused with a toast and the screen stays open.
        if (TextUtils.isEmpty(binding.editText.getText().toString())) {
            ToastCompat.makeText(this, R.string.empty_text, Toast.LENGTH_SHORT).show();
            return;
        }
        // Without a chosen font, fall back to the fourth bundled font
        if (TextUtils.isEmpty(fontName)) {
            if (fontList != null && fontList.size() > 3) {
                fontName = fontList.get(3);
            } else {
                // A null list or one with fewer than four fonts leaves an empty font name in the
                // TextInfo.
                fontName = "";
            }
        }
        // getLineCount reflects the EditText's laid-out lines, so wrapped text counts as several
        // lines, not only newline-separated ones.
        TextInfo textInfo = new TextInfo(
                binding.editText.getText().toString(),
                binding.editText.getCurrentTextColor(),
                binding.editText.getLineCount(),
                fontName);
        EventBus.getDefault().post(new MessageEvent(editMode ? "EDIT_TEXT" : "ADD_TEXT", textInfo));

        // The keyboard is hidden before finishing.
        KeyboardUtils.hideSoftInput(this);
        finish();
    }

    private void bindClickListeners() {
        binding.backButton.setOnClickListener(view -> onBackClicked(view));
        binding.colorButton.setOnClickListener(view -> onColorPickClicked(view));
        binding.doneButton.setOnClickListener(view -> onConfirmClicked(view));
    }

    @Override
    public AddTextPhotoBinding inflateBinding(LayoutInflater inflater) {
        return AddTextPhotoBinding.inflate(inflater);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The listener is installed and then insets are requested so padding is applied even if
        // insets were dispatched before the listener existed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (view, compat) -> applySystemInsets(view, compat));
        ViewCompat.requestApplyInsets(binding.getRoot());
        // Keep the layout unchanged and show the keyboard
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // Enabled from the start, so it takes every back press: with the keyboard showing the
        // press only hides it.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (isImeVisible()) {
                    KeyboardUtils.hideSoftInput(AddTextPhotoActivity.this);
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * On IOException the empty array gives setupFontList an empty font list instead of a crash.
     */
    public final String[] listFontAssets() {
        try {
            return getAssets().list("fonts");
        } catch (IOException e) {
            e.printStackTrace();
            return new String[0];
        }
    }

    public final void applyExistingText() {
        TextInfo textInfo = getIntent().getParcelableExtra("EDIT_TEXT");
        if (textInfo == null) {
            editMode = false;
            return;
        }
        editMode = true;

        binding.editText.setTextColor(textInfo.color);
        fontName = textInfo.fontName;
        if (!TextUtils.isEmpty(fontName)) {
            binding.editText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontName));
        }
        // Text is set before the selection so the cursor lands at its end, for example "Hello"
        // puts it at 5; null text leaves it at 0.
        binding.editText.setText(textInfo.text);
        EditText textField = binding.editText;
        int index = 0;
        int selection = index;
        if (textInfo.text != null) {
            selection = textInfo.text.length();
        }

        textField.setSelection(selection);
        // The color button is given the same rounded swatch the picker builds, so it shows the
        // restored color.
        RoundedColorDrawable background = new RoundedColorDrawable();
        background.setCornerRadius(ConvertUtils.dp2px(10.0F));
        background.setStroke(ConvertUtils.dp2px(1.0F), Color.parseColor("#19181c"));
        background.setColor(textInfo.color);
        binding.colorButton.setBackground(background);
        // Relies on setupFontList having created fontList and fontAdapter first; with no matching
        // name nothing is highlighted, and index is reused here after serving as the default
        // selection.
        if (fontList != null) {
            while (index < fontList.size()) {
                if (textInfo.fontName != null && textInfo.fontName.equals(fontList.get(index))) {
                    fontAdapter.setSelectedPosition(index);
                    break;
                }
                ++index;
            }
        }
    }

    public final void setupFontList() {
        fontList = Arrays.asList(listFontAssets());
        // A horizontal grid with span 3 lays fonts out in three rows that scroll sideways.
        GridLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.HORIZONTAL, false);
        fontAdapter = new FontAdapter(this, fontList, this);
        binding.fontRecycler.setLayoutManager(manager);
        binding.fontRecycler.setAdapter(fontAdapter);
    }

    /**
     * Returns false while the root has no window insets, such as before it is attached.
     */
    public final boolean isImeVisible() {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(binding.getRoot());
        return insets != null && insets.isVisible(WindowInsetsCompat.Type.ime());
    }

    public final void showColorPicker() {
        ColorPickerDialogBuilder builder = new ColorPickerDialogBuilder(this)
                .setPreferenceName("PhotoColorPicker")
                .setPositiveListener(new ColorEnvelopeListener() {
                    @Override
                    public void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
                        // The chosen color goes to the text and to a new swatch on the color
                        // button.
                        int color = envelope.getColor();

                        binding.editText.setTextColor(color);

                        RoundedColorDrawable background = new RoundedColorDrawable();
                        background.setCornerRadius(ConvertUtils.dp2px(10.0F));
                        background.setStroke(ConvertUtils.dp2px(1.0F), Color.parseColor("#19181c"));
                        background.setColor(color);

                        binding.colorButton.setBackground(background);
                    }
                })
                .setNegativeListener((dialog, which) -> dismissDialog(dialog, which));

        // The picker opens at the text's current color.
        builder.getColorPickerView().setInitialColor(binding.editText.getCurrentTextColor());
        builder.getColorPickerView().setFlagView(new ColorFlagView(this, R.layout.my_flag_view));

        // The dialog is created before showing so its window can be given a transparent background
        // first.
        AlertDialog dialog = builder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.my_dialog_color_picker);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    @Override
    public void onFontClick(String fontName) {
        this.fontName = fontName;
        binding.editText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontName));
    }

    @Override
    public void initView(Bundle bundle) {
        // setupFontList must run before applyExistingText, which reads fontList and fontAdapter.
        setupFontList();
        bindClickListeners();
        applyExistingText();
    }
}
