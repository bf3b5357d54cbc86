/*
 * Mutable state of one video text: its content, time window, position and paint style. The
 * defaults are size 50 and white text with a black shadow of radius 4, offset 2,2. copy returns a
 * separate instance with every field equal.
 */
package unnamed;

import android.graphics.Color;

/**
 * One text on the video: its content, when it shows (in VideoConstants.TIME_STEP units), where
 * (video coordinates of the text's baseline start) and how it looks.
 */
public class TextItem {
    private String text;
    private int startTime;
    /**
     * Nothing here keeps endTime after startTime; both start at 0.
     */
    private int endTime;
    /**
     * x and y are in video pixels; the preview divides them by MyApplication.scale to draw the
     * text on screen.
     */
    private float x;
    private float y;
    private String fontPath;
    private int textSize = 50;
    private int textColor = Color.WHITE;
    private int shadowColor = Color.BLACK;
    private float shadowRadius = 4;
    private float shadowDx = 2;
    private float shadowDy = 2;

    /** Starts in the middle of a video of the given size. */
    public TextItem(int width, int height) {
        // For a 1280x720 video the text starts at (640, 360), so its baseline begins at the centre
        // rather than the text being centred.
        x = width / 2f;
        y = height / 2f;
    }

    public TextItem copy() {
        // The 0,0 size only sets x and y to 0, and the lines below then overwrite them from this
        // item.
        TextItem item = new TextItem(0, 0);
        item.text = text;
        item.startTime = startTime;
        item.endTime = endTime;
        item.x = x;
        item.y = y;
        item.fontPath = fontPath;
        item.textSize = textSize;
        item.textColor = textColor;
        item.shadowColor = shadowColor;
        item.shadowRadius = shadowRadius;
        item.shadowDx = shadowDx;
        item.shadowDy = shadowDy;
        // Only strings and primitives are copied, and strings are immutable, so the copy shares
        // nothing that can change.
        return item;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    /** An asset path such as "fonts/DejaVuSans.ttf", or null for the default typeface. */
    public String getFontPath() {
        return fontPath;
    }

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    /**
     * Shadow radius and offsets have no setters, so only their initial values and copy ever set
     * them.
     */
    public float getShadowRadius() {
        return shadowRadius;
    }

    public float getShadowDx() {
        return shadowDx;
    }

    public float getShadowDy() {
        return shadowDy;
    }
}
