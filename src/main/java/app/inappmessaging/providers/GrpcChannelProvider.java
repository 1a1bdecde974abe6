/*
 * Opens a gRPC channel whose target is the host string from the injected host provider. That
 * provider is asked again on each get() call, so every call builds a new ManagedChannel.
 */
package app.inappmessaging.providers;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import app.incall.support.EmailAddressSupplier;
import dagger.internal.Preconditions;

public final class GrpcChannelProvider implements Factory {
    public final Provider<String> apiHostProvider;
    public final EmailAddressSupplier firebaseApp;

    public GrpcChannelProvider(EmailAddressSupplier firebaseApp, Provider<String> apiHostProvider) {
        this.firebaseApp = firebaseApp;
        this.apiHostProvider = apiHostProvider;
    }

    @Override
    public final Object get() {
        String host = this.apiHostProvider.get();
        ManagedChannel channel = ManagedChannelBuilder.forTarget(host).build();
        // Dagger's check throws here rather than letting a null channel into the graph.
        Preconditions.checkNotNullFromProvides(channel);
        return channel;
    }
}
