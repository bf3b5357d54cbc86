/*
 * Keeps two values inside [min, max] and maps them to x positions on a track inset by one thumb
 * radius at each end. setProgress clamps and orders both values. A touch moves the nearer thumb
 * and reports start, each change and stop to the listener. In single mode, only the left value is
 * drawn and dragged, and the right value is pinned to max.
 */
package com.bramerel.imageslideshow.photovideomaker.customview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.OnRangeChangedListener;

/**
 * A horizontal bar over [min, max] with two thumbs (a range), or one thumb once it is given a
 * single value with setProgress(value).
 */
public class RangeSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private float min = 0;
    private float max = 100;
    private float leftValue = 0;
    private float rightValue = 100;
    private boolean single;
    /**
     * Chosen on ACTION_DOWN and kept for the whole gesture, so a drag cannot swap thumbs midway.
     */
    private boolean draggingLeft;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = 10 * getResources().getDisplayMetrics().density;
    }

    public void setRange(float min, float max) {
        this.min = min;
        this.max = Math.max(min, max);
        // Re-clamps the current values into the new range; in single mode the right value follows
        // the new max.
        setProgress(leftValue, single ? this.max : rightValue);
    }

    public void setProgress(float left, float right) {
        // Either order is accepted: setProgress(80, 20) stores left 20 and right 80.
        leftValue = clamp(Math.min(left, right));
        rightValue = clamp(Math.max(left, right));
        invalidate();
    }

    public void setProgress(float value) {
        single = true;
        setProgress(value, max);
    }

    public float getLeftValue() {
        return leftValue;
    }

    public float getRightValue() {
        return rightValue;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    private float trackWidth() {
        // At least 1, so toValue never divides by zero before layout or in a view narrower than
        // two thumbs.
        return Math.max(1, getWidth() - 2 * thumbRadius);
    }

    private float toX(float value) {
        // With min 0, max 100, width 220 and radius 10, the track is 200 wide, so value 25 sits at
        // x 10 + 50 = 60.
        return thumbRadius + (max == min ? 0 : (value - min) / (max - min) * trackWidth());
    }

    private float toValue(float x) {
        // The inverse of toX, clamped so touches past either end give min or max.
        return clamp(min + (x - thumbRadius) / trackWidth() * (max - min));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (thumbRadius * 3), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(thumbRadius / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(thumbRadius, y, getWidth() - thumbRadius, y, paint);
        paint.setColor(0xFF7B1FA2);
        // The coloured segment runs from the track start to the thumb in single mode, and between
        // the two thumbs otherwise.
        canvas.drawLine(single ? thumbRadius : toX(leftValue), y, single ? toX(leftValue) : toX(rightValue), y, paint);
        canvas.drawCircle(toX(leftValue), y, thumbRadius, paint);
        if (!single) {
            canvas.drawCircle(toX(rightValue), y, thumbRadius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = toValue(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Ties go to the left thumb; in single mode the left thumb is always the one
                // dragged.
                draggingLeft = single || Math.abs(value - leftValue) <= Math.abs(value - rightValue);
                if (listener != null) listener.onStartTrackingTouch(this, draggingLeft);
                // falls through: the thumb jumps to the touch
            case MotionEvent.ACTION_MOVE:
                if (draggingLeft) {
                    // Each thumb stops at the other, so left never passes right.
                    leftValue = Math.min(value, rightValue);
                } else {
                    rightValue = Math.max(value, leftValue);
                }
                invalidate();
                if (listener != null) listener.onRangeChanged(this, leftValue, rightValue, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTrackingTouch(this, draggingLeft);
                return true;
            default:
                return true;
        }
    }
}
