/*
 * Single that, on each subscription, emits Boolean.FALSE whatever T is, at once and on the
 * subscribing thread.
 */
package app.rx.operators;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

import io.reactivex.internal.disposables.EmptyDisposable;

public final class SingleJust<T> extends Single<T> {
  public final T value;
  
  public SingleJust() {
    this.value = (T) Boolean.FALSE;
  }
  
  @Override
  public final void subscribeActual(SingleObserver<? super T> observer) {
    // onSubscribe comes before onSuccess, as the Single protocol requires; the empty disposable
    // has nothing to cancel.
    observer.onSubscribe(EmptyDisposable.INSTANCE);
    observer.onSuccess(this.value);
  }
}
