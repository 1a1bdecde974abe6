package app.inappmessaging.providers;

import di.Factory;
import inject.Provider;
import rpc.ManagedCallChannel;
import app.incall.support.EmailAddressSupplier;
import util.NullChecks;

public final class GrpcChannelProvider implements Factory {
    public final Provider<String> apiHostProvider;
    public final EmailAddressSupplier firebaseApp;

    public GrpcChannelProvider(EmailAddressSupplier firebaseApp, Provider<String> apiHostProvider) {
        this.firebaseApp = firebaseApp;
        this.apiHostProvider = apiHostProvider;
    }

    /**
     * Builds a new channel to the host the provider supplies on every get(); the channel is
     * null-checked before it is returned.
     */
    @Override
    public final Object get() {
        String host = this.apiHostProvider.get();
        ManagedCallChannel channel = io.grpc.k_2.b(host).a();
        NullChecks.checkNotNull(channel);
        return channel;
    }
}
