/*
 * RxJava Single operator that runs a consumer on the source's error before passing the error on;
 * subscription and success pass through unchanged. subscribeActual wraps the downstream observer
 * in an inner observer and subscribes that to the source, so every signal goes through the
 * wrapper.
 */
package app.rx.operators;

import app.worker.Preconditions;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import io.reactivex.exceptions.CompositeException;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;

public final class SingleDoOnError<T> extends Single<T> {
  public final SingleSource<T> source;
  
  public final Consumer<? super Throwable> onErrorConsumer;
  
  public SingleDoOnError(SingleSource<T> source, Consumer<? super Throwable> onError) {
    this.source = source;
    this.onErrorConsumer = onError;
  }
  
  @Override
  public final void subscribeActual(SingleObserver<? super T> downstream) {
    SingleObserver obs = new SingleDoOnErrorObserver(downstream);
    this.source.subscribe(obs);
  }
  
  /**
   * Inner class, so it reaches the outer operator's onErrorConsumer.
   */
  public final class SingleDoOnErrorObserver implements SingleObserver<T> {
    public final SingleObserver<? super T> downstream;
    
    public SingleDoOnErrorObserver(SingleObserver<? super T> downstream) {
      this.downstream = downstream;
    }
    
    @Override
    public final void onSubscribe(Disposable disposable) {
      this.downstream.onSubscribe(disposable);
    }
    
    @Override
    public final void onError(Throwable throwable) {
      try {
        SingleDoOnError.this.onErrorConsumer.accept(throwable);
      } catch (Throwable e) {
        Preconditions.throwIfFatal(e);
        // If the consumer itself throws and throwIfFatal returns, both errors travel together in a
        // CompositeException, with the original error first.
        throwable = new CompositeException(new Throwable[] { throwable, e });
      } 
      // Unless throwIfFatal throws, downstream gets exactly one onError: the original throwable or
      // the composite.
      this.downstream.onError(throwable);
    }

    @Override
    public final void onSuccess(T next) {
      this.downstream.onSuccess(next);
    }
  }
}
