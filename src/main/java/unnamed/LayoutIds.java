package unnamed;

import com.bramerel.imageslideshow.photovideomaker.R;

/** Layouts of the colour picker dialog. */
public class LayoutIds {
    public static int my_flag_view = R.layout.my_flag_view;
    public static int my_dialog_color_picker = R.layout.my_dialog_color_picker;
}
