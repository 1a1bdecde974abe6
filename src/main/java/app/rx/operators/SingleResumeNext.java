/*
 * RxJava Single operator that falls back to another source on error. The source is subscribed with
 * ResumeNextObserver, which passes success straight through. On error it asks resumeFunction for a
 * fallback SingleSource and subscribes to it, so downstream sees either the original success or
 * the fallback's outcome. One disposable, the observer itself, covers both stages.
 */
package app.rx.operators;

import app.viewmodel.AndroidTracer;

import app.worker.Preconditions;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import io.reactivex.exceptions.CompositeException;

import io.reactivex.functions.Function;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;

import io.reactivex.internal.observers.ResumeSingleObserver;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleResumeNext<T> extends Single<T> {
  public final SingleSource<? extends T> source;
  
  public final Function<? super Throwable, ? extends SingleSource<? extends T>> resumeFunction;
  
  public SingleResumeNext(SingleSource source, Function<? super Throwable, ? extends SingleSource<? extends T>> nextFunction) {
    this.source = source;
    this.resumeFunction = nextFunction;
  }
  
  @Override
  public final void subscribeActual(SingleObserver<? super T> observer) {
    // The function is passed in so the observer can build the fallback when an error arrives.
    ResumeNextObserver<T> parent = new ResumeNextObserver<T>(observer, this.resumeFunction);
    this.source.subscribe(parent);
  }
  
  /**
   * The observer is the Disposable that downstream holds, and its reference stores the current
   * upstream disposable, first the source's and then the fallback's.
   */
  public static final class ResumeNextObserver<T> extends AtomicReference<Disposable>
  implements SingleObserver<T>, Disposable {
    private static final long serialVersionUID = -5314538511045349925L;
    
    public final SingleObserver<? super T> downstream;
    
    public final Function<? super Throwable, ? extends SingleSource<? extends T>> resumeFunction;
    
    public ResumeNextObserver(SingleObserver<? super T> actual, Function<? super Throwable, ? extends SingleSource<? extends T>> nextFunction) {
      this.downstream = actual;
      this.resumeFunction = nextFunction;
    }
    
    @Override
    public final void onSubscribe(Disposable d) {
      // setOnce takes only the first upstream disposable; downstream gets this observer, so
      // disposing it also reaches a fallback subscribed later.
      if (DisposableHelper.setOnce(this, d))
        this.downstream.onSubscribe(this); 
    }
    
    @Override
    public final void onError(Throwable e) {
      SingleObserver<? super T> obs = this.downstream;
      SingleSource next;
      try {
        Object source = this.resumeFunction.apply(e);
        // Anything thrown while applying the function or in this check is caught below.
        AndroidTracer.checkNotNull(source, "The nextFunction returned a null SingleSource.");
        next = (SingleSource) source;
      } catch (Throwable ex) {
        Preconditions.throwIfFatal(ex);
        // After throwIfFatal returns, the original error and the function's failure go downstream
        // together, with the original first.
        obs.onError(new CompositeException(e, ex));
        return;
      } 
      // ResumeSingleObserver stores the fallback's disposable in this reference and forwards its
      // success or error directly, so a failing fallback is not resumed a second time.
      next.subscribe(new ResumeSingleObserver<T>(this, obs));
    }
    
    @Override
    public final void onSuccess(T value) {
      this.downstream.onSuccess(value);
    }

    @Override
    public final void dispose() {
      // Disposes whichever disposable is held, source or fallback, and marks the reference as
      // disposed.
      DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
      // True once dispose has run, because DisposableHelper leaves its disposed marker in the
      // reference.
      return DisposableHelper.isDisposed(this.get());
    }
  }
}
