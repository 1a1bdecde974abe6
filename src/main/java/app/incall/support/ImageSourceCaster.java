/*
 * Casts the argument to ImageDecoder.Source, throwing ClassCastException for any other type.
 */
package app.incall.support;

import android.graphics.ImageDecoder;

public final class ImageSourceCaster {
    public static void castToImageSource(Object source) {
        ImageDecoder.Source src = (ImageDecoder.Source) source;
    }
}
