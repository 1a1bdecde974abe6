/*
 * Observable of a text view's text. Subscribing registers a watcher that also serves as the
 * subscriber's disposable, then emits the current text at once, before any later change.
 */
package app.ui.binding2;

import app.ui.binding.TextViewHolder;

import io.reactivex.Observable;
import io.reactivex.Observer;

public abstract class TextViewTextObservable<T> extends Observable<T> {

  @Override
  public final void subscribeActual(final Observer<? super T> observer) {
    // Subclasses must also be TextViewHolder instances, or this cast throws ClassCastException.
    TextViewHolder holder = (TextViewHolder) this;
    final TextViewHolder.TextViewWatcher listener = new TextViewHolder.TextViewWatcher(holder.textView, observer);
    observer.onSubscribe(listener);
    holder.textView.addTextChangedListener(listener);
    observer.onNext((T) holder.textView.getText());
  }
}
