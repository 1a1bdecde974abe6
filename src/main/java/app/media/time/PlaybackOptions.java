/*
 * Mutable holder for positions, a trim mode and an enabled flag.
 */
package app.media.time;

public final class PlaybackOptions {

    public long[] positions;
    public TrimMode repeatMode = TrimMode.DEFAULT;
    public boolean enabled;
}
