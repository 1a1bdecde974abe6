/*
 * Holds the channel and call options a stub is built on. Passing null for either throws a
 * NullPointerException that names the argument.
 */
package app.grpc.stubs;

import com.google.common.base.Preconditions;

public abstract class StubBase<S extends StubBase<S>> {
  public final io.grpc.Channel channel;
  public final io.grpc.CallOptions callOptions;

  public StubBase(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
    Preconditions.checkNotNull(channel, "channel");
    this.channel = channel;
    Preconditions.checkNotNull(callOptions, "callOptions");
    this.callOptions = callOptions;
  }
}
