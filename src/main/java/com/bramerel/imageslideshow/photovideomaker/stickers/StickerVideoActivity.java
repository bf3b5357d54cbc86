/*
 * Shows sticker packs stored as subfolders of the asset "stickers" folder. A background thread
 * lists the packs and the first pack's files, then the UI thread builds a horizontal pack list and
 * a four-column sticker grid from them. Clicking a pack lists its files on first use and swaps
 * them into the grid. A file named "icon.png" becomes the pack icon and is left out of its
 * stickers.
 */
package com.bramerel.imageslideshow.photovideomaker.stickers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.StickerCategory;
import unnamed.StickerVideoBinding;

public class StickerVideoActivity extends BaseActivity<StickerVideoBinding> implements CategoryAdapter.OnCategoryClickListener {
    public StickerAdapter stickerAdapter;
    // Filled only by StickerVideoActivity_ViewBinding, for a layout without a ViewBinding.
    public RecyclerView rvCategorySticker;
    public RecyclerView rvSticker;
    public ImageView ivBackSticker;

    private void onBackClicked(View view) {
        onBackPressed();
    }

    public void onViewClick(View view) {
        onBackClicked(view);
    }

    private void bindClickListeners() {
        binding.backButton.setOnClickListener(view -> onBackClicked(view));
    }

    @Override
    public StickerVideoBinding inflateBinding(LayoutInflater inflater) {
        return StickerVideoBinding.inflate(inflater);
    }

    public final void loadStickerPacks() {
        // Asset listing runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<StickerCategory> packs = new ArrayList<>();
                try {
                    String[] packNames = getAssets().list("stickers");
                    for (int i = 0; i < packNames.length; i++) {
                        StickerCategory pack = new StickerCategory();
                        pack.setName(packNames[i]);
                        packs.add(pack);
                    }
                    // Only the first pack is listed up front; the others are listed when clicked.
                    // Exceptions are printed and the UI step below still runs with the packs
                    // collected so far.
                    loadPackFiles(packs.get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Adapters must be attached on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setupStickerLists(packs);
                    }
                });
            }
        }).start();
    }

    public final void setupStickerLists(List<StickerCategory> stickerList) {
        CategoryAdapter stickerPackAdapter = new CategoryAdapter(this, stickerList, this);
        LinearLayoutManager packLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.packRecycler.setLayoutManager(packLayoutManager);
        binding.packRecycler.setAdapter(stickerPackAdapter);

        // The grid starts with the first pack's stickers, listed on the background thread.
        stickerAdapter = new StickerAdapter(this, stickerList.get(0).getStickers());
        GridLayoutManager stickerLayoutManager = new GridLayoutManager(this, 4);
        binding.stickerRecycler.setLayoutManager(stickerLayoutManager);
        binding.stickerRecycler.setAdapter(stickerAdapter);
    }

    public final void loadPackFiles(StickerCategory pack) {
        try {
            // Only list the pack's assets once
            if (pack.stickers == null || pack.stickers.size() <= 0) {
                // For pack "cute" holding icon.png and a.png, the icon becomes "icon.png" as a
                // bare name while stickers become ["stickers/cute/a.png"] as full asset paths.
                String[] fileNames = getAssets().list("stickers/" + pack.name);
                List fileList = new ArrayList<>();
                for (int i = 0; i < fileNames.length; i++) {
                    if (fileNames[i].equals("icon.png"))
                        pack.setIcon(fileNames[i]);
                    else
                        fileList.add("stickers/" + pack.name + "/" + fileNames[i]);
                }
                // A pack holding only icon.png gets an empty list, so its folder is listed again
                // on each click.
                pack.setStickers(fileList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCategoryClick(StickerCategory pack) {
        // Runs on the UI thread, listing the pack's assets here on first click before the grid
        // data is replaced.
        loadPackFiles(pack);
        stickerAdapter.setData(pack.stickers);
    }

    @Override
    public void initView(Bundle bundle) {
        bindClickListeners();
        loadStickerPacks();
    }
}
