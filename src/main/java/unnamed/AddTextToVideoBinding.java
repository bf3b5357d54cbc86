/*
 * Inflates the add-text-to-video layout and finds its thumbnail, buttons, text field and preview
 * frame once by id, keeping them as final fields. A missing id leaves its field null. Callers use
 * `inflate`, since the constructor is private, then `getRoot` for the view tree to display.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.bramerel.imageslideshow.photovideomaker.R;

/** View binding of activity_add_text_to_video. */
public final class AddTextToVideoBinding implements ViewBinding {
    private final View rootView;
    public final ImageView thumbImage;
    public final View backButton;
    public final View doneButton;
    public final EditText editText;
    public final View previewFrame;

    private AddTextToVideoBinding(View rootView) {
        this.rootView = rootView;
        thumbImage = rootView.findViewById(R.id.thumbImage);
        backButton = rootView.findViewById(R.id.backButton);
        doneButton = rootView.findViewById(R.id.doneButton);
        editText = rootView.findViewById(R.id.editText);
        previewFrame = rootView.findViewById(R.id.previewFrame);
    }

    public static AddTextToVideoBinding inflate(LayoutInflater inflater) {
        return new AddTextToVideoBinding(inflater.inflate(R.layout.activity_add_text_to_video, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
