/*
 * Builds the two tab fragments, gives them to a pager adapter linked to the tab bar, and checks
 * the permission at start. onPermissionChanged toggles the notice and, when the permission goes
 * from missing to granted, posts a reload event for the lists. The select buttons act on the
 * adapter of whichever tab is showing.
 */
package com.bramerel.imageslideshow.photovideomaker.myalbum;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bramerel.imageslideshow.photovideomaker.R;
import com.bramerel.imageslideshow.photovideomaker.pickmusic.ScrollableViewPager;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;

import unnamed.BaseActivity;
import unnamed.MessageEvent;
import unnamed.PagesAdapter;
import unnamed.PermissionHelper;

/**
 * My Studio, the home screen: the made videos and the extracted audio in two tabs. While the
 * media permission is missing, a notice covers the lists and asks for it.
 */
public class MyAlbumVideoActivity extends BaseActivity {
    TextView txtMyStudioCenter;
    View layoutPermission;
    ScrollableViewPager viewpager;
    TabLayout tabLayout;

    /**
     * Kept as fields so shownAdapter can reach each tab's adapter.
     */
    public MyVideoFragment myVideoFragment;
    public MyAudioFragment myAudioFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_album;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        myVideoFragment = MyVideoFragment.newInstance();
        myAudioFragment = MyAudioFragment.newInstance();
        Fragment[] pages = {myVideoFragment, myAudioFragment};
        int[] titles = {R.string.tab_my_video, R.string.tab_my_audio};
        viewpager.setAdapter(new PagesAdapter(this, getSupportFragmentManager(), pages, titles));
        tabLayout.setupWithViewPager(viewpager);
        layoutPermission.setOnClickListener(v -> PermissionHelper.getInstance().checkAndRun(this, this::onPermissionChanged));
        // Sets the notice from the current permission state; the request below is made only when
        // the notice ends up shown.
        onPermissionChanged();
        if (layoutPermission.getVisibility() == View.VISIBLE) {
            PermissionHelper.getInstance().checkAndRun(this, this::onPermissionChanged);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission answer rechecks the state, whatever the request code.
        onPermissionChanged();
    }

    /** Shows the notice while the permission is missing; once granted, the lists read the folders again. */
    public void onPermissionChanged() {
        boolean granted = PermissionHelper.getInstance().isGranted(this);
        // Reading the visibility before it is updated detects the switch from missing to granted,
        // so the reload is posted then and not on every call while granted.
        if (granted && layoutPermission.getVisibility() == View.VISIBLE) {
            EventBus.getDefault().post(new MessageEvent("RELOAD_MYSTUDIO", null));
        }
        layoutPermission.setVisibility(granted ? View.GONE : View.VISIBLE);
    }

    /** The list of the tab shown. */
    public MyAlbumAdapter shownAdapter() {
        // Page 0 is the video tab, matching the order of the pages array in initView.
        return viewpager.getCurrentItem() == 0 ? myVideoFragment.adapter : myAudioFragment.albumAdapter;
    }

    public void onViewClicked(View view) {
        MyAlbumAdapter adapter = shownAdapter();
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvSelectMore:
                adapter.selectionMode = !adapter.selectionMode;
                // selectedPositions holds one ;index; entry per selected item; setting it to empty
                // clears every selection, both on entering and on leaving selection mode.
                adapter.selectedPositions = "";
                adapter.notifyDataSetChanged();
                break;
            case R.id.tvSelectAll:
                adapter.selectionMode = true;
                adapter.selectedPositions = "";
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    // For three items this builds ;0;;1;;2;, with each index wrapped in its own
                    // pair of semicolons.
                    adapter.selectedPositions += ";" + i + ";";
                }
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
