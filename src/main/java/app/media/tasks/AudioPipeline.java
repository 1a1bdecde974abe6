package app.media.tasks;

import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.transformer.ExportException;
import androidx.media3.transformer.h_2;
import androidx.media3.transformer.m_2;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

import collect.FrozenList;
import guards.Guard;
import mediacommon.TrackFormat;
import tracing.DebugEvents;

/** Registers audio inputs, feeds them into one mixer and resets the whole setup. */
public final class AudioPipeline {

  /** Registered inputs. */
  public final ArrayList<AudioInput> inputs;

  /** The audio mixer. It is reused across pipeline resets. */
  public final h_2 mixer;

  /** Processing chain configured from the first input format. */
  public final androidx.media3.common.audio.b_2 audioChain;

  public boolean outputEnded;
  public boolean drained;
  public int nextInputIndex;
  public AudioProcessor.a_2 inputFormat;
  public ByteBuffer inputBuffer;

  public AudioPipeline(MixerFactory mixerConfig, FrozenList inputTracks) {
    ((h_2.a_2) mixerConfig).getClass();
    this.inputs = new ArrayList<>();
    this.mixer = new h_2(false, true, false);
    this.inputFormat = AudioProcessor.a_2.e;
    this.inputBuffer = AudioProcessor.a;
    this.audioChain = new androidx.media3.common.audio.b_2(inputTracks);
  }

  /**
   * Registers a new input track, builds its chain and adds it to {@link #inputs}.
   *
   * @param source the input item
   * @param format the input's format
   */
  public final InputChain registerInput(m_2 source, TrackFormat format) throws ExportException {
    // Input must be PCM; encoding -1 is rejected.
    Guard.checkArgument(format.pcmEncoding != -1);
    InputChain inputChain;
    try {
      inputChain =
          new InputChain(inputFormat, source, format);
      // Only the first input sets the shared format; later inputs keep it, so the chain is
      // configured once.
      if (Objects.equals(inputFormat, AudioProcessor.a_2.e)) {
        inputFormat = inputChain.outputFormat;
        audioChain.a(inputFormat);
        audioChain.b();
      }
    } catch (AudioProcessor.UnhandledAudioFormatException e) {
      // The message holds the index the failed input would have had.
      throw ExportException.b(e, "Error while registering input " + inputs.size());
    }
    inputs.add(new AudioInput(inputChain));
    // Reads the shared event map and takes its lock; nothing else is done.
    LinkedHashMap events = DebugEvents.events;
    synchronized (DebugEvents.class) {}
    return inputChain;
  }

  /** True once the input buffer is empty, all inputs were visited and the mixer has ended. */
  public final boolean isEnded() {
    // Ended needs all three; an unfinished mixer keeps the pipeline open even with every input
    // visited.
    return !inputBuffer.hasRemaining() && nextInputIndex >= inputs.size() && mixer.e();
  }

  /**
   * Resets audio processing to its initial state.
   */
  public final void reset() {
    // 1. Clean up the input chains.
    for (int i = 0; i < inputs.size(); i++) {
      // Each input chain is released before the list is cleared.
      inputs.get(i).processor.pipeline.i();
    }
    inputs.clear();

    // 2. Reset the mixer in place.
    h_2 mixer = this.mixer;
    mixer.d.clear();
    mixer.e = 0;
    AudioProcessor.a_2 resetFormat = mixer.f = AudioProcessor.a_2.e;
    mixer.g = -1;
    mixer.h = new h_2.b_2[0];
    mixer.i = -9223372036854775807L;
    mixer.j = -1L;
    mixer.k = 0L;
    mixer.l = Long.MAX_VALUE;
    // Uses a, fixed at construction, to pick the starting bound.
    mixer.m = mixer.a ? Long.MAX_VALUE : 0L;

    // 3. Reset the pipeline state.
    audioChain.i();
    nextInputIndex = 0;
    inputBuffer = AudioProcessor.a;
    // The format goes back to the empty marker, so the next registered input sets it again.
    inputFormat = resetFormat;
  }

  /** One of the mixer's inputs. */
  public static final class AudioInput {
    /** The input's chain. */
    public final InputChain processor;

    /** Read index, -1 until set. */
    public int readIndex;

    public AudioInput(InputChain processor) {
      this.processor = processor;
      this.readIndex = -1;
    }
  }
}
