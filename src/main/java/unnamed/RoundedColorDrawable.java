package unnamed;

import android.graphics.drawable.GradientDrawable;

/**
 * A colour swatch with rounded corners (and an optional border), as the colour buttons show it.
 */
public class RoundedColorDrawable extends GradientDrawable {
}
