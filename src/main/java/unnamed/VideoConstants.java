package unnamed;

/** Time units of the video editor and its text screens. */
public class VideoConstants {
    /** Time units per second: text start/end times and TOTAL_FRAME are counted in these (milliseconds). */
    public static final int TIME_STEP = 1000;
}
