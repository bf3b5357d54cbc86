package com.bramerel.imageslideshow.photovideomaker.customview.crystalrangeseekbar.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.bramerel.imageslideshow.photovideomaker.customview.widget.RangeSeekBar;

/**
 * The music screen's name for the app's range bar.
 */
public class CrystalRangeSeekbar extends RangeSeekBar {
    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
