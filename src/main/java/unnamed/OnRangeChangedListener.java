/*
 * Callbacks of a RangeSeekBar: a touch on the min or max thumb starts and stops, and each change
 * reports both values.
 */
package unnamed;

import com.bramerel.imageslideshow.photovideomaker.customview.widget.RangeSeekBar;

public interface OnRangeChangedListener {
    void onStartTrackingTouch(RangeSeekBar view, boolean isMin);

    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStopTrackingTouch(RangeSeekBar view, boolean isMin);
}
