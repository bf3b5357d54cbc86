package unnamed;

import java.util.Locale;

/**
 * Times as the screens show them: m:ss, or h:mm:ss from one hour on.
 */
public class TimeFormatter {

    public static String format(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    public static String formatDuration(long millis) {
        return format((int) (millis / 1000));
    }
}
