/*
 * Fragment that shows the fragment_library layout and has a RecyclerView bound by ButterKnife into
 * rclv. Its initView hook does no setup of its own.
 */
package com.bramerel.imageslideshow.photovideomaker.pickmusic.localmusic;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bramerel.imageslideshow.photovideomaker.R;

import unnamed.BaseFragment;

public class LibraryFragment extends BaseFragment {
    @BindView(R.id.rclv)
    RecyclerView rclv;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_library;
    }

    @Override
    public void initView(View view, Bundle bundle) {
    }
}
