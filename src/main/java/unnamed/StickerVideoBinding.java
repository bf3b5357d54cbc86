/*
 * Hand-written ViewBinding for the sticker screen. inflate creates the layout without a parent,
 * the private constructor looks up the back button and the two recycler views once, and getRoot
 * returns the view to show.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bramerel.imageslideshow.photovideomaker.R;

/** View binding of the stickers screen (activity_sticker). */
public final class StickerVideoBinding implements ViewBinding {
    private final View root;
    public final View backButton;
    public final RecyclerView packRecycler;
    public final RecyclerView stickerRecycler;

    private StickerVideoBinding(View root) {
        this.root = root;
        // findViewById returns null when the layout lacks the id, and the field then stays null.
        backButton = root.findViewById(R.id.backButton);
        packRecycler = root.findViewById(R.id.packRecycler);
        stickerRecycler = root.findViewById(R.id.stickerRecycler);
    }

    public static StickerVideoBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout params are only resolved once the caller
        // attaches it, for example through setContentView.
        return new StickerVideoBinding(inflater.inflate(R.layout.activity_sticker, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
