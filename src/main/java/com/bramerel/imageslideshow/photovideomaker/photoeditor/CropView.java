/*
 * Stores the crop in bitmap pixels and works out its on-screen rectangle from a fit-centre matrix
 * each time the view draws or handles a touch. scale() rebuilds that matrix and returns its scale
 * factor, which turns touch steps in view pixels into photo pixels. setBitmap must come first:
 * with no bitmap, nothing is drawn and touches are refused.
 */
package com.bramerel.imageslideshow.photovideomaker.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The photo, fitted in the view, with a crop rectangle: dragging inside it moves it, dragging near
 * its bottom right corner resizes it. The rectangle is kept in the photo's pixels.
 */
public class CropView extends View {
    public Bitmap bitmap;
    /**
     * In bitmap pixels; it starts as the whole photo and stays within it.
     */
    public final RectF crop = new RectF();

    private final Matrix toView = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Size of the corner grab zone, 32 dp; a down within this distance of the corner in both x and
     * y starts a resize.
     */
    private final float handle;
    private float lastX;
    private float lastY;
    private boolean resizing;

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
        handle = 32 * getResources().getDisplayMetrics().density;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        crop.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        invalidate();
    }

    /** The part of the photo inside the rectangle. */
    public Bitmap getCroppedBitmap() {
        int left = Math.round(crop.left);
        int top = Math.round(crop.top);
        // Each edge is rounded separately: a crop from 10.4 to 110.6 gives left 10 and width 111 -
        // 10 = 101.
        return Bitmap.createBitmap(bitmap, left, top, Math.round(crop.right) - left, Math.round(crop.bottom) - top);
    }

    private float scale() {
        toView.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        float[] values = new float[9];
        toView.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        // Called to refresh toView for the current view size; the returned value is not needed
        // here.
        scale();
        canvas.drawBitmap(bitmap, toView, null);
        RectF shown = new RectF();
        toView.mapRect(shown, crop);
        canvas.drawRect(shown, paint);
        canvas.drawRect(shown.right - handle / 2, shown.bottom - handle / 2, shown.right, shown.bottom, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float scale = scale();
        RectF shown = new RectF();
        toView.mapRect(shown, crop);
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            resizing = Math.abs(x - shown.right) < handle && Math.abs(y - shown.bottom) < handle;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // View steps become photo pixels: at scale 0.5, a 20 px drag moves the crop 40 photo
            // pixels.
            float dx = (x - lastX) / scale;
            float dy = (y - lastY) / scale;
            if (resizing) {
                // The moving edge stays at least 1 pixel past the opposite edge and inside the
                // photo.
                crop.right = Math.max(crop.left + 1, Math.min(bitmap.getWidth(), crop.right + dx));
                crop.bottom = Math.max(crop.top + 1, Math.min(bitmap.getHeight(), crop.bottom + dy));
            } else {
                // Clamps the step so the whole rectangle stays inside the photo without changing
                // its size.
                dx = Math.max(-crop.left, Math.min(bitmap.getWidth() - crop.right, dx));
                dy = Math.max(-crop.top, Math.min(bitmap.getHeight() - crop.bottom, dy));
                crop.offset(dx, dy);
            }
            invalidate();
        }
        // Updated on every event, including ACTION_DOWN, so the first move measures from the down
        // point.
        lastX = x;
        lastY = y;
        return true;
    }
}
