/*
 * Inflates the edit-text-on-video layout and looks up each of its views by id once, in the
 * constructor, so callers reach them through final fields. The constructor is private, so
 * `inflate` is the only way to build one. `getRoot` hands back the inflated tree, for example to
 * be set as an activity's content view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bramerel.imageslideshow.photovideomaker.R;
import com.bramerel.imageslideshow.photovideomaker.customview.widget.RangeSeekBar;

/** View binding of activity_edit_text_video. */
public final class ActivityEditTextVideoBinding implements ViewBinding {
    /**
     * Top view of the inflated layout; every field below was found inside it.
     */
    private final View rootView;
    public final View layoutPreview;
    public final ImageView imgThumb;
    public final TextView tvContent;
    public final ImageView imgText;
    public final View textTouchArea;
    public final TextView tvDuration;
    public final RangeSeekBar seekBarDuration;
    public final RecyclerView rvFonts;
    public final RangeSeekBar seekBarTextSize;
    public final View btnTextColor;
    public final View btnShadowColor;
    public final View btnBack;
    public final View btnSave;
    public final View btnEditText;

    /**
     * Each lookup runs once. A field stays null if the layout has no view with that id, and
     * nothing here checks for that.
     */
    private ActivityEditTextVideoBinding(View rootView) {
        this.rootView = rootView;
        layoutPreview = rootView.findViewById(R.id.layoutPreview);
        imgThumb = rootView.findViewById(R.id.imgThumb);
        tvContent = rootView.findViewById(R.id.tvContent);
        imgText = rootView.findViewById(R.id.imgText);
        textTouchArea = rootView.findViewById(R.id.textTouchArea);
        tvDuration = rootView.findViewById(R.id.tvDuration);
        // `findViewById` is generic, so this assignment casts to `RangeSeekBar` at runtime. A view
        // of another class under this id throws `ClassCastException` while the binding is being
        // built.
        seekBarDuration = rootView.findViewById(R.id.seekBarDuration);
        rvFonts = rootView.findViewById(R.id.rvFonts);
        seekBarTextSize = rootView.findViewById(R.id.seekBarTextSize);
        btnTextColor = rootView.findViewById(R.id.btnTextColor);
        btnShadowColor = rootView.findViewById(R.id.btnShadowColor);
        btnBack = rootView.findViewById(R.id.btnBack);
        btnSave = rootView.findViewById(R.id.btnSave);
        btnEditText = rootView.findViewById(R.id.btnEditText);
    }

    public static ActivityEditTextVideoBinding inflate(LayoutInflater inflater) {
        // Inflating with no parent and `attachToRoot` false leaves the root detached. Its
        // `layout_` attributes only take effect once something adds it to a parent.
        return new ActivityEditTextVideoBinding(inflater.inflate(R.layout.activity_edit_text_video, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
