/*
 * Base for the app's fragments, with a fixed order of steps. onCreateView inflates the layout id
 * that a subclass gives. onViewCreated then binds the ButterKnife fields, runs the subclass's
 * initView hook and registers with the default EventBus. onDestroyView unregisters. Subclasses
 * override onMessageEvent to react to MessageEvent posts on the main thread.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * Fragment base: inflates getLayoutId(), binds it with ButterKnife, calls initView, and receives
 * EventBus events while its view exists.
 */
public abstract class BaseFragment extends Fragment {

    public abstract int getLayoutId();

    public void initView(View view, Bundle savedInstanceState) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before initView, so the subclass's annotated views are already set when it
        // runs.
        ButterKnife.bind(this, view);
        initView(view, savedInstanceState);
        // EventBus throws when an object registers twice, so the check skips registering an object
        // that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Each registration in onViewCreated is matched here, so a fragment kept without a view
        // gets no events until its view is created again.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
    }
}
