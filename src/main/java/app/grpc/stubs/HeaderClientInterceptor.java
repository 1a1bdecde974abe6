package app.grpc.stubs;

import B1.M_2;

import Wd.F_2;
import Wd.G_2;
import Wd.d_2;
import Wd.e_2;
import Wd.s_2;

/**
 * Client interceptor that merges the configured extra headers into the headers of every outgoing call.
 */
public final class HeaderClientInterceptor implements e_2 {
  public final F_2 extraHeaders;

  /**
   * The headers are checked on construction.
   */
  public HeaderClientInterceptor(F_2 extraHeaders) {
    M_2.j(extraHeaders, "extraHeaders");
    this.extraHeaders = extraHeaders;
  }

  @Override
  public final <ReqT, RespT> HeaderForwardingCall<ReqT, RespT> a(G_2<ReqT, RespT> method, io.grpc.b_2 callOptions, Wd.b_2 next) {
    return new HeaderForwardingCall<>(next.c(method, callOptions));
  }

  public final class HeaderForwardingCall<ReqT, RespT> extends s_2.a_2<ReqT, RespT> {
    public HeaderForwardingCall(d_2<ReqT, RespT> call) {
      super(call);
    }

    @Override
    public final void e(d_2.a_2<RespT> listener, F_2 headers) {
      // Merges the extra headers before the call starts, so they go out with every request.
      headers.d(extraHeaders);
      super.e(listener, headers);
    }
  }
}
