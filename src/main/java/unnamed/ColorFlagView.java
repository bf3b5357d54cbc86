/*
 * Custom flag for the skydoves colour picker. The constructor finds a swatch and a text view in
 * the given layout, and onRefresh paints the swatch with the selected colour and shows its hex
 * code.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.bramerel.imageslideshow.photovideomaker.R;
import com.skydoves.colorpickerview.AlphaTileView;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.flag.FlagView;

/**
 * The flag over the colour picker's selector: a swatch of the colour and its hex code.
 */
public class ColorFlagView extends FlagView {
    private final AlphaTileView swatch;
    private final TextView code;

    public ColorFlagView(Context context, int layout) {
        super(context, layout);
        swatch = findViewById(R.id.flag_color_swatch);
        code = findViewById(R.id.flag_color_code);
    }

    @Override
    public void onRefresh(ColorEnvelope colorEnvelope) {
        swatch.setPaintColor(colorEnvelope.getColor());
        // getHexCode gives the code without a '#', so one is prefixed.
        code.setText("#" + colorEnvelope.getHexCode());
    }
}
