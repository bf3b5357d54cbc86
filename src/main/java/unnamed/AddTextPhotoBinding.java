/*
 * Inflates the add-text-on-photo layout and keeps its text field, three buttons and font list as
 * final fields found once by id. A field is null if the layout lacks that id. The private
 * constructor makes `inflate` the only entry point, and `getRoot` returns the inflated tree.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bramerel.imageslideshow.photovideomaker.R;

/** View binding of the add-text-on-photo screen (activity_add_text_photo). */
public final class AddTextPhotoBinding implements ViewBinding {
    private final View root;
    public final EditText editText;
    public final View backButton;
    public final View colorButton;
    public final View doneButton;
    public final RecyclerView fontRecycler;

    private AddTextPhotoBinding(View root) {
        this.root = root;
        editText = root.findViewById(R.id.editText);
        backButton = root.findViewById(R.id.backButton);
        colorButton = root.findViewById(R.id.colorButton);
        doneButton = root.findViewById(R.id.doneButton);
        fontRecycler = root.findViewById(R.id.fontRecycler);
    }

    public static AddTextPhotoBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout params wait until the caller attaches it.
        return new AddTextPhotoBinding(inflater.inflate(R.layout.activity_add_text_photo, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
