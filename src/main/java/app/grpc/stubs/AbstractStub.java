package app.grpc.stubs;

/**
 * Base for stubs that keep a channel and call options.
 */
public abstract class AbstractStub<S extends AbstractStub<S>> extends StubBase<S> {
    public AbstractStub(Wd.b_2 channel, io.grpc.b_2 callOptions) {
        super(channel, callOptions);
    }
}
