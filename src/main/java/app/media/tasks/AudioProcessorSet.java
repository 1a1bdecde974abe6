/*
 * Immutable pair of lists: audio processors and still-pending effects, each passed through
 * FixedList.copyOf when the set is built.
 */
package app.media.tasks;

import androidx.media3.common.audio.AudioProcessor;

import app.collect.immutable.ArrayFixedList;
import app.collect.immutable.FixedList;

import app.media.common.Effect;

public final class AudioProcessorSet {
    /**
     * Shared set whose two lists are both empty, for callers that have no processors or effects.
     */
    public static final AudioProcessorSet EMPTY = new AudioProcessorSet(ArrayFixedList.EMPTY, ArrayFixedList.EMPTY);
    public final FixedList<AudioProcessor> audioProcessors;
    public final FixedList<Effect> pendingProcessors;

    public AudioProcessorSet(FixedList audioProcessors, FixedList pendingProcessors) {
        this.audioProcessors = FixedList.copyOf(audioProcessors);
        this.pendingProcessors = FixedList.copyOf(pendingProcessors);
    }
}
