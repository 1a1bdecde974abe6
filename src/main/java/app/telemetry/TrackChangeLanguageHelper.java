/*
 * Static wrapper that sets the language on a platform track change event builder.
 */
package app.telemetry;

import android.media.metrics.TrackChangeEvent;

public final class TrackChangeLanguageHelper {

    public static void setLanguage(TrackChangeEvent.Builder builder, String language) {
        builder.setLanguage(language);
    }
}
