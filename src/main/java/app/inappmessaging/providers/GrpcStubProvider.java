package app.inappmessaging.providers;

import java.util.Arrays;
import java.util.List;

import checks.Checks;
import components.ChannelFactory;
import di.Factory;
import inject.Provider;
import rpc.CallChannel;
import rpc.CallInterceptor;
import rpc.CallInterceptors;
import rpc.RequestHeaders;
import serving.ServingGrpc;
import stubs.HeaderInterceptor;
import stubs.StubCalls;

public final class GrpcStubProvider implements Factory {
    public final Provider<CallChannel> channelProvider;
    public final Provider<RequestHeaders> headersProvider;
    public final FirebaseAppHolder holder;

    public GrpcStubProvider(FirebaseAppHolder holder, ChannelFactory channelProvider, ApiHeadersProvider headersProvider) {
        this.holder = holder;
        this.channelProvider = channelProvider;
        this.headersProvider = headersProvider;
    }

    /**
     * Wraps the channel with a header interceptor so every call carries the API headers, then
     * returns a blocking stub over it.
     */
    @Override
    public final Object get() {
        CallChannel channel = this.channelProvider.get();
        RequestHeaders headers = this.headersProvider.get();
        CallInterceptor[] interceptors = {new HeaderInterceptor(headers)};
        int marker = CallInterceptors.marker;
        List list = Arrays.asList(interceptors);
        // The channel is checked before any wrapping begins.
        Checks.checkNotNull(channel, "channel");
        // every interceptor wraps the channel built so far
        for (CallInterceptor interceptor : (List<CallInterceptor>) list) {
            channel = new CallInterceptors.InterceptedChannel(channel, interceptor);
        }
        // Marks the call options with the blocking stub type.
        io.grpc.b_2 callOptions = io.grpc.b_2.k.c(StubCalls.STUB_TYPE_OPTION, StubCalls.StubType.BLOCKING);
        return new ServingGrpc.BlockingStub(channel, callOptions);
    }
}
