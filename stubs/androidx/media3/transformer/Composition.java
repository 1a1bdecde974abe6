// Stand-in for Media3 Transformer (androidx.media3:media3-transformer:1.4.1, Composition), which no registry
// here serves. The media an export was made from, as given to the listener.
package androidx.media3.transformer;

import androidx.media3.common.MediaItem;

/**
 * Keeps only a package-private media item; Media3's Composition instead exposes public sequences
 * of edited items.
 */
public final class Composition {
    final MediaItem mediaItem;

    Composition(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }
}
