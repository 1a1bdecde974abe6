package app.media.tasks;

import playback.PositionSource;
import mediacommon.SpeedParameters;
import mediautil.MediaUtil;

import android.util.SparseLongArray;

import java.util.NoSuchElementException;

/**
 * Keeps the latest timestamp of each track and reports the smallest one as
 * the position.
 */
public final class TimestampTracker implements PositionSource {
  public final SparseLongArray timestampsByTrack = new SparseLongArray();
  /**
   * Stays 0 until the first timestamp arrives.
   */
  public long minTimestamp;

  @Override
  public final void setPlaybackParameters(SpeedParameters playbackParameters) {
    // No-op.
  }

  @Override
  public final SpeedParameters getPlaybackParameters() {
    return SpeedParameters.DEFAULT;
  }

  @Override
  public final long getPositionUs() {
    return minTimestamp;
  }

  /** Updates the per-track timestamp and recomputes the minimum when needed. */
  public final void updateTimestamp(int trackIndex, long timestampUs) {
    SparseLongArray timestampsByTrack = this.timestampsByTrack;
    long previousTimestampUs =
        timestampsByTrack.get(trackIndex, /* valueIfKeyNotFound= */ -9223372036854775807L);
    if (previousTimestampUs != -9223372036854775807L && timestampUs <= previousTimestampUs) {
      // Ignore timestamps that didn't advance.
      return;
    }
    timestampsByTrack.put(trackIndex, timestampUs);
    // A full rescan is only needed for a new track or when the track holding the minimum advanced;
    // the others cannot lower it.
    if (previousTimestampUs == -9223372036854775807L || previousTimestampUs == minTimestamp) {
      String summary = MediaUtil.deviceSummary;
      if (timestampsByTrack.size() == 0) {
        throw new NoSuchElementException();
      }
      long min = Long.MAX_VALUE;
      for (int i = 0; i < timestampsByTrack.size(); i++) {
        min = Math.min(min, timestampsByTrack.valueAt(i));
      }
      minTimestamp = min;
    }
  }
}
