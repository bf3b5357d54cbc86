/*
 * Color-picker alpha tile that draws its usual content clipped to a rounded rectangle, with a
 * radius that starts at 10 and can be changed at run time.
 */
package com.bramerel.imageslideshow.photovideomaker.videoeditor.texttovideo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.skydoves.colorpickerview.AlphaTileView;

public class RoundedAlphaTileView extends AlphaTileView {
    public float cornerRadius = 10;

    public RoundedAlphaTileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Path clipPath = new Path();
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        invalidate(); // Vẽ lại
    }
}
