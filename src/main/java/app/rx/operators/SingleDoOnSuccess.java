/*
 * RxJava Single operator that hands each success value to a consumer before passing it on;
 * subscription and errors pass straight through. subscribeActual wraps the downstream observer and
 * subscribes that wrapper to the source.
 */
package app.rx.operators;

import app.worker.Preconditions;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;

public final class SingleDoOnSuccess<T> extends Single<T> {
  public final SingleSource<T> source;
  
  public final Consumer<? super T> onSuccessConsumer;
  
  public SingleDoOnSuccess(SingleSource<T> source, Consumer<? super T> onSuccess) {
    this.source = source;
    this.onSuccessConsumer = onSuccess;
  }
  
  @Override
  public final void subscribeActual(SingleObserver<? super T> downstream) {
    SingleObserver obs = new SingleDoOnSuccessObserver(downstream);
    this.source.subscribe(obs);
  }
  
  public final class SingleDoOnSuccessObserver implements SingleObserver<T> {
    public final SingleObserver<? super T> downstream;
    
    public SingleDoOnSuccessObserver(SingleObserver<? super T> downstream) {
      this.downstream = downstream;
    }
    
    @Override
    public final void onSubscribe(Disposable disposable) {
      this.downstream.onSubscribe(disposable);
    }
    
    @Override
    public final void onError(Throwable throwable) {
      this.downstream.onError(throwable);
    }
    
    @Override
    public final void onSuccess(T value) {
      // A consumer failure becomes the outcome in place of the value.
      SingleObserver<? super T> obs = this.downstream;
      try {
        SingleDoOnSuccess.this.onSuccessConsumer.accept(value);
      } catch (Throwable ex) {
        Preconditions.throwIfFatal(ex);
        // Once throwIfFatal returns, the consumer's exception goes downstream as onError and the
        // value is never delivered.
        obs.onError(ex);
        return;
      } 
      // Reached only when the consumer accepted the value without throwing.
      obs.onSuccess(value);
    }
  }
}
