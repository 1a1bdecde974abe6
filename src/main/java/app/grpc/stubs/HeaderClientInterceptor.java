/*
 * Wraps each call that the next channel creates, so that the stored metadata is merged into the
 * call's outgoing headers when it starts. The underlying call is then started with those headers.
 * Every wrapped call reads the same Metadata instance.
 */
package app.grpc.stubs;

import com.google.common.base.Preconditions;

import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.ForwardingClientCall;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;

/**
 * Client interceptor that merges the configured extra headers into the headers of every outgoing call.
 */
public final class HeaderClientInterceptor implements ClientInterceptor {
  public final Metadata extraHeaders;

  public HeaderClientInterceptor(Metadata extraHeaders) {
    Preconditions.checkNotNull(extraHeaders, "extraHeaders");
    this.extraHeaders = extraHeaders;
  }

  @Override
  public final <ReqT, RespT> HeaderForwardingCall<ReqT, RespT> interceptCall(MethodDescriptor<ReqT, RespT> method, io.grpc.CallOptions callOptions, io.grpc.Channel next) {
    return new HeaderForwardingCall<>(next.newCall(method, callOptions));
  }

  public final class HeaderForwardingCall<ReqT, RespT> extends ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT> {
    public HeaderForwardingCall(ClientCall<ReqT, RespT> call) {
      super(call);
    }

    @Override
    public final void start(ClientCall.Listener<RespT> listener, Metadata headers) {
      // This has to run before super.start, because starting the call sends the headers. Merge
      // only adds, so a key that is already present keeps its value and also gains the extra one.
      headers.merge(extraHeaders);
      super.start(listener, headers);
    }
  }
}
