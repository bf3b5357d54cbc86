package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bramerel.imageslideshow.photovideomaker.MyApplication;

/**
 * Drags a text over the preview: the touched view follows the finger, the item's x/y move by the
 * same distance in video coordinates (through MyApplication.scale), and the text is redrawn on
 * the overlay bitmap with the paint as last set up.
 */
public class TextTouchListener implements View.OnTouchListener {
    private final Bitmap bitmap;
    private final Canvas canvas;
    private final Paint paint;
    private final ImageView imageView;
    private final TextItem textItem;
    private float lastX;
    private float lastY;

    public TextTouchListener(Bitmap bitmap, Canvas canvas, Paint paint, ImageView imageView, TextItem textItem) {
        this.bitmap = bitmap;
        this.canvas = canvas;
        this.paint = paint;
        this.imageView = imageView;
        this.textItem = textItem;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                textItem.setX(textItem.getX() + (event.getRawX() - lastX) * MyApplication.scale);
                textItem.setY(textItem.getY() + (event.getRawY() - lastY) * MyApplication.scale);
                lastX = event.getRawX();
                lastY = event.getRawY();
                view.setTranslationX(textItem.getX() / MyApplication.scale);
                view.setTranslationY(textItem.getY() / MyApplication.scale);
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                canvas.drawText(textItem.getText(), textItem.getX() / MyApplication.scale, textItem.getY() / MyApplication.scale, paint);
                imageView.setImageBitmap(bitmap);
                return true;
            default:
                return true;
        }
    }
}
