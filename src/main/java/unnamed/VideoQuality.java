/*
 * Turns a ratio string into a pixel width and height from the quality's short side, using integer
 * division.
 */
package unnamed;

/**
 * Video sizes per ratio ("1:1", "4:3", "9:16", "16:9"), built on the short side of each quality.
 */
public enum VideoQuality {
    QUALITY_PREVIEW(720);

    private final int shortSide;

    VideoQuality(int shortSide) {
        this.shortSide = shortSide;
    }

    public int getWidth(String ratio) {
        switch (ratio) {
            case "4:3":
                // For example, 720 * 4 / 3 = 960, giving 960x720.
                return shortSide * 4 / 3;
            case "16:9":
                return shortSide * 16 / 9;
            default:
                // Covers "1:1", "9:16" and any unknown ratio, which all keep the short side as the
                // width.
                return shortSide;
        }
    }

    public int getHeight(String ratio) {
        if ("9:16".equals(ratio)) {
            // 720 * 16 / 9 = 1280, so "9:16" gives 720x1280.
            return shortSide * 16 / 9;
        }
        return shortSide;
    }
}
