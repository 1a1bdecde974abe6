/*
 * Passes the channel and call options unchanged to StubBase, which null-checks both.
 */
package app.grpc.stubs;

public abstract class AbstractStub<S extends AbstractStub<S>> extends StubBase<S> {
    public AbstractStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
        super(channel, callOptions);
    }
}
