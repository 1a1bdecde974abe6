/*
 * Creates the blocking stub for the serving gRPC service. It takes a channel and a header set from
 * the two injected providers, then wraps the channel with a HeaderClientInterceptor built from
 * those headers. It also marks the call options as blocking. Each get() call builds a new
 * interceptor chain and a new stub.
 */
package app.inappmessaging.providers;

import java.util.Arrays;
import java.util.List;

import com.google.common.base.Preconditions;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.grpc.stubs.HeaderClientInterceptor;
import io.grpc.Channel;
import io.grpc.ClientInterceptor;
import io.grpc.ClientInterceptors;
import io.grpc.Metadata;
import serving.ServingGrpc;
import stubs.StubCalls;

public final class GrpcStubProvider implements Factory {
    public final Provider<Channel> channelProvider;
    public final Provider<Metadata> headersProvider;
    public final FirebaseAppHolder holder;

    /**
     * The constructor takes the concrete channel and header factories, so those two providers feed
     * each stub made here.
     */
    public GrpcStubProvider(FirebaseAppHolder holder, GrpcChannelProvider channelProvider, ApiHeadersProvider headersProvider) {
        this.holder = holder;
        this.channelProvider = channelProvider;
        this.headersProvider = headersProvider;
    }

    @Override
    public final Object get() {
        Channel channel = this.channelProvider.get();
        Metadata headers = this.headersProvider.get();
        ClientInterceptor[] interceptors = {new HeaderClientInterceptor(headers)};
        List list = Arrays.asList(interceptors);
        // A null channel fails here with the message "channel", before any interceptor wraps it.
        Preconditions.checkNotNull(channel, "channel");
        // every interceptor wraps the channel built so far
        for (ClientInterceptor interceptor : (List<ClientInterceptor>) list) {
            channel = ClientInterceptors.intercept(channel, interceptor);
        }
        // The stub-type option tags calls from this stub as blocking for the gRPC stub helpers.
        io.grpc.CallOptions callOptions = io.grpc.CallOptions.DEFAULT.withOption(StubCalls.STUB_TYPE_OPTION, StubCalls.StubType.BLOCKING);
        return new ServingGrpc.BlockingStub(channel, callOptions);
    }
}
