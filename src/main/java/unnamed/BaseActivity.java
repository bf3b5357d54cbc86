/*
 * Gives each activity its content view one of two ways: from the `ViewBinding` returned by
 * `inflateBinding`, or else from the layout id `getLayoutId()` bound by ButterKnife. After that it
 * calls `initView`. Subclasses override one of the two hooks; with neither, the layout id is 0.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * Activity base for both styles: a ViewBinding from inflateBinding, or else the layout
 * getLayoutId() bound with ButterKnife; then initView. Receives EventBus events until destroyed.
 */
public abstract class BaseActivity<B extends ViewBinding> extends AppCompatActivity {
    public B binding;

    public B inflateBinding(LayoutInflater inflater) {
        return null;
    }

    public int getLayoutId() {
        return 0;
    }

    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is tried first; the default returns null, which falls through to the
        // layout-id path.
        binding = inflateBinding(getLayoutInflater());
        if (binding != null) {
            setContentView(binding.getRoot());
        } else {
            setContentView(getLayoutId());
            // ButterKnife looks views up in the content view, so it must run after
            // `setContentView`.
            ButterKnife.bind(this);
        }
        // Registering before `initView` lets events posted during setup reach this activity.
        EventBus.getDefault().register(this);
        initView(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
    }
}
