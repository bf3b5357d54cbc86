package com.bramerel.imageslideshow.photovideomaker.photofilter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramerel.imageslideshow.photovideomaker.R;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import unnamed.BaseActivity;
import unnamed.FilterResources;
import unnamed.FilterState;
import unnamed.FilterTable;
import unnamed.MessageEvent;

/**
 * Applies one filter variant, chosen from the grouped list, to the photo at the photo-edit path.
 * Done writes the filtered photo back to that same path.
 */
public class PhotoFilterVideoActivity extends BaseActivity implements PhotoFilterAdapter.OnFilterSelectListener {

    @BindView(R.id.gpuImageView)
    GPUImageView gpuImageView;
    @BindView(R.id.rvFilterParent)
    RecyclerView rvFilterParent;

    public PhotoFilterAdapter adapter;
    public Bitmap originalBitmap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_filter;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Row 0 is "None"; each group row shows its first variant's thumbnail.
        List<Integer> rows = new ArrayList<>();
        rows.add(R.drawable.filter_none);
        for (Integer[] group : FilterResources.filterImages) {
            rows.add(group[0]);
        }
        adapter = new PhotoFilterAdapter(this, rows, this);
        rvFilterParent.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvFilterParent.setAdapter(adapter);

        GpuPhotoFile.load(this, gpuImageView, bitmap -> originalBitmap = bitmap);
    }

    @Override
    public void onFilterSelected(int position) {
        // Row 0 is "None"; the other rows only expand or collapse their strip.
        if (position == 0) {
            gpuImageView.setFilter(new GPUImageFilter());
        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        if ("DATAPOSITION".equals(event.message)) {
            FilterState state = (FilterState) event.data;
            gpuImageView.setFilter(FilterTable.create(adapter.filterNames[state.getGroupIndex()], state.getFilterIndex()));
            // Rebinds every row, so the other groups' strips drop their old check mark.
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.ivBack, R.id.ivDone})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivDone:
                GpuPhotoFile.saveAndReturn(this, gpuImageView, originalBitmap);
                break;
            default:
                break;
        }
    }
}
