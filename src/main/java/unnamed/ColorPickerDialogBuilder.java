/*
 * Subclass of the skydoves ColorPickerDialog.Builder that returns this subclass type from its
 * setters, so calls chain on it. It adds two setters that attach the positive and negative
 * listeners under the app's OK and Cancel strings.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.bramerel.imageslideshow.photovideomaker.R;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

/**
 * The colour picker dialog with OK and Cancel; each step returns this builder.
 */
public class ColorPickerDialogBuilder extends ColorPickerDialog.Builder {

    public ColorPickerDialogBuilder(Context context) {
        super(context);
    }

    @Override
    public ColorPickerDialogBuilder setPreferenceName(String preferenceName) {
        // Overridden to return this subclass type, so a chain can go on to setPositiveListener;
        // the base method returns the base builder type.
        super.setPreferenceName(preferenceName);
        return this;
    }

    public ColorPickerDialogBuilder setPositiveListener(ColorEnvelopeListener listener) {
        // The label comes from the app's string resources, so it follows the device language.
        setPositiveButton(getContext().getString(R.string.ok), listener);
        return this;
    }

    public ColorPickerDialogBuilder setNegativeListener(DialogInterface.OnClickListener listener) {
        setNegativeButton(getContext().getString(R.string.cancel), listener);
        return this;
    }
}
