package app.grpc.stubs;

import B1.M_2;

public abstract class StubBase<S extends StubBase<S>> {
  public final Wd.b_2 channel;
  public final io.grpc.b_2 callOptions;

  /**
   * Both arguments are checked before they are stored.
   */
  public StubBase(Wd.b_2 channel, io.grpc.b_2 callOptions) {
    M_2.j(channel, "channel");
    this.channel = channel;
    M_2.j(callOptions, "callOptions");
    this.callOptions = callOptions;
  }
}
