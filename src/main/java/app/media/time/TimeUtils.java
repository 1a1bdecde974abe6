/*
 * Media time helpers: one reads a clip's length in whole seconds from its metadata, and three turn
 * a second count into text. The formatters split the count into hours, minutes and seconds the
 * same way and differ only in padding and wording.
 */
package app.media.time;

import app.ui.base.BaseActivity;
import utils.ViewUtils;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

public final class TimeUtils {

    /**
     * Returns 0 when the source cannot be opened, has no duration, or holds a non-numeric value,
     * because parsing a null or bad string throws into the catch.
     */
    public static long getDurationSeconds(BaseActivity baseActivity, Uri uri) {
        try {
            MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
            metaRetriever.setDataSource(baseActivity, uri);

            String time = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

            long value = Long.parseLong(time);

            metaRetriever.release();
            // Metadata duration is in milliseconds, and integer division drops the remainder, so
            // 59999 ms becomes 59.
            return value / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Pads each field below 10 with a zero, e.g. 3725 splits into 1 h, 2 min, 5 s and prints
     * 01:02:05.
     */
    public static String formatClock(long totalSecs) {
        long hours = totalSecs / 3600;
        long minutes = (totalSecs % 3600) / 60;
        long seconds = totalSecs % 60;

        String mh = "";
        if (hours < 10)
            mh = "0";
        mh += hours + ":";

        if (minutes < 10)
            mh += "0";
        mh += minutes + ":";

        if (seconds < 10)
            mh += "0";
        mh += seconds;

        return mh;
    }

    public static String formatClockOptionalHours(long totalSecs) {
        long hours = totalSecs / 3600;
        long minutes = (totalSecs % 3600) / 60;
        long seconds = totalSecs % 60;

        String mh = "";
        // A zero hour count is left out, so 125 gives 02:05 while 3725 gives 01:02:05.
        if (hours < 10 && hours != 0)
            mh = "0" + hours + ":";

        if (minutes < 10)
            mh += "0";
        mh += minutes + ":";

        if (seconds < 10)
            mh += "0";
        mh += seconds;

        return mh;
    }

    /**
     * Builds words, each part followed by a space, and drops zero parts below the largest one: 65
     * gives "1 Mins 5 seconds ", 3600 gives "1 Hrs ", and 0 gives "0 seconds ".
     */
    public static String formatDurationText(long totalSecs) {
        long hours = totalSecs / 3600;
        long minutes = (totalSecs % 3600) / 60;
        long seconds = totalSecs % 60;

        String result = "";
        if (hours == 0) {
            if (minutes == 0) {
                result = seconds + " seconds ";
            } else {
                result = minutes + " Mins " + (seconds == 0 ? "" : seconds + " seconds ");
            }
        } else {
            result = hours + " Hrs " + ((minutes == 0) ? "" : minutes + " Mins ") + ((seconds == 0) ? "" : seconds + " seconds ");
        }
        ViewUtils.log(result);
        return result;
    }
}
