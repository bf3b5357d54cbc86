/*
 * Keeps a list of stickers, each a bitmap with a rectangle in view coordinates. Text stickers get
 * their bitmap from drawText and keep their TextInfo, so replaceText can redraw them. onDraw
 * reuses drawStickers with an identity matrix; other callers can pass a matrix to draw the
 * stickers onto another canvas. Touch handling shares the selected field and the last pointer
 * position across events, and a tap without movement on a text sticker is reported to the
 * listener.
 */
package com.bramerel.imageslideshow.photovideomaker.customview.stickerpro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.TextInfo;

/**
 * Stickers over the photo: images and texts, each placed in the middle when added. A touch selects
 * the topmost sticker under it and drags it; the selected one shows a frame and a delete box at its
 * top right corner. A touch on no sticker clears the selection and passes on to the view below.
 */
public class StickerView extends View {
    /**
     * The sticker's index in the list is its stacking order: later entries draw on top and win hit
     * tests.
     */
    public static class Sticker {
        public Bitmap bitmap;
        /** Null for an image sticker. */
        public TextInfo textInfo;
        /** Where it is drawn, in this view's coordinates. */
        public final RectF rect = new RectF();
    }

    public interface OnTextStickerClickListener {
        void onTextStickerClick(Sticker sticker);
    }

    public final List<Sticker> stickers = new ArrayList<>();
    /**
     * Null when nothing is selected.
     */
    public Sticker selected;
    public OnTextStickerClickListener listener;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float deleteSize;
    /**
     * Pointer position of the previous event, so each move shifts the sticker by the step since
     * that event rather than from the down point.
     */
    private float lastX;
    private float lastY;
    /**
     * Becomes true once any step moves the sticker, so a drag is not taken as a tap on ACTION_UP.
     */
    private boolean moved;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        framePaint.setColor(Color.WHITE);
        // Side of the square delete box, 24 dp: with density 2 it is 48 px, centred on the
        // sticker's top right corner.
        deleteSize = 24 * getResources().getDisplayMetrics().density;
    }

    public Sticker addSticker(Bitmap bitmap) {
        Sticker sticker = new Sticker();
        sticker.bitmap = bitmap;
        sticker.rect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Centres the bitmap at its own pixel size: in a 1080 x 1920 view, a 400 x 200 bitmap
        // lands at (340, 860). Before layout, getWidth and getHeight are 0, so the offset is
        // negative.
        sticker.rect.offset((getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f);
        stickers.add(sticker);
        // The new sticker becomes the selected one, so its frame shows at once.
        selected = sticker;
        invalidate();
        return sticker;
    }

    public void addText(TextInfo textInfo) {
        // Setting textInfo on the returned sticker marks it as text, which tap reporting and
        // replaceText depend on.
        addSticker(drawText(textInfo)).textInfo = textInfo;
    }

    /** Draws the text of the sticker anew, keeping its centre. */
    public void replaceText(Sticker sticker, TextInfo textInfo) {
        float cx = sticker.rect.centerX();
        float cy = sticker.rect.centerY();
        sticker.textInfo = textInfo;
        sticker.bitmap = drawText(textInfo);
        sticker.rect.set(0, 0, sticker.bitmap.getWidth(), sticker.bitmap.getHeight());
        // Re-centres on the old centre: at centre (500, 500), a new bitmap 300 wide spans x 350 to
        // 650.
        sticker.rect.offset(cx - sticker.rect.width() / 2, cy - sticker.rect.height() / 2);
        invalidate();
    }

    public Bitmap drawText(TextInfo textInfo) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textInfo.color);
        paint.setTextSize(32 * getResources().getDisplayMetrics().density);
        if (!TextUtils.isEmpty(textInfo.fontName)) {
            paint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/" + textInfo.fontName));
        }
        String[] lines = textInfo.text.split("\n");
        // Starting at 1 keeps the bitmap at least one pixel wide when every line measures 0, as
        // for empty text.
        float width = 1;
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // ascent is negative, so descent minus ascent is the full line height; each line's
        // baseline sits at i * lineHeight - ascent.
        float lineHeight = metrics.descent - metrics.ascent;
        // The height is the line count times lineHeight, rounded up: three lines of 40.5 px give
        // 122 px.
        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(width), (int) Math.ceil(lineHeight * lines.length), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 0, i * lineHeight - metrics.ascent, paint);
        }
        return bitmap;
    }

    public void removeSelected() {
        // With nothing selected, remove(null) matches no entry and the list is unchanged.
        stickers.remove(selected);
        selected = null;
        invalidate();
    }

    public void clearSelection() {
        selected = null;
        invalidate();
    }

    public void removeAll() {
        stickers.clear();
        selected = null;
        invalidate();
    }

    /** Draws every sticker, without frames, through the given view-to-target matrix. */
    public void drawStickers(Canvas canvas, Matrix matrix) {
        // save and restore keep the matrix from affecting what onDraw draws afterwards, such as
        // the frame.
        canvas.save();
        canvas.concat(matrix);
        for (Sticker sticker : stickers) {
            canvas.drawBitmap(sticker.bitmap, null, sticker.rect, null);
        }
        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawStickers(canvas, new Matrix());
        if (selected != null) {
            canvas.drawRect(selected.rect, framePaint);
            canvas.drawRect(deleteBox(selected), framePaint);
        }
    }

    private RectF deleteBox(Sticker sticker) {
        return new RectF(sticker.rect.right - deleteSize / 2, sticker.rect.top - deleteSize / 2,
                sticker.rect.right + deleteSize / 2, sticker.rect.top + deleteSize / 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The delete box is tested first because half of it lies outside the sticker,
                // where the hit test below would miss it.
                if (selected != null && deleteBox(selected).contains(x, y)) {
                    removeSelected();
                    return true;
                }
                selected = null;
                // Walks from the end so the topmost sticker under the finger wins; the loop stops
                // at the first match.
                for (int i = stickers.size() - 1; i >= 0 && selected == null; i--) {
                    if (stickers.get(i).rect.contains(x, y)) {
                        selected = stickers.get(i);
                    }
                }
                invalidate();
                lastX = x;
                lastY = y;
                moved = false;
                // Returning false on an empty spot declines the gesture, so the later move and up
                // events go to the views below.
                return selected != null;
            case MotionEvent.ACTION_MOVE:
                if (selected != null) {
                    selected.rect.offset(x - lastX, y - lastY);
                    // Reset on each ACTION_DOWN; once any step is non-zero it stays true for the
                    // rest of the gesture.
                    moved |= Math.abs(x - lastX) + Math.abs(y - lastY) > 0;
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A down and up with no movement on a text sticker counts as a tap; image stickers
                // and drags report nothing.
                if (!moved && selected != null && selected.textInfo != null && listener != null) {
                    listener.onTextStickerClick(selected);
                }
                return true;
            default:
                return true;
        }
    }
}
