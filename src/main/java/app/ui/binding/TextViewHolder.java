/*
 * Adapts a single TextView to an RxJava observable of its text. A nested watcher forwards each
 * text change to one subscriber and detaches itself on disposal.
 */
package app.ui.binding;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import app.ui.binding2.TextViewTextObservable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/** Text changes of one TextView as an observable: its text at subscription, then each change. */
public final class TextViewHolder extends TextViewTextObservable<CharSequence> {
  public final TextView textView;

  public TextViewHolder(TextView textView) {
    this.textView = textView;
  }

  /** Passes each new text to the observer until disposed, then stops listening. */
  @SuppressWarnings({"rawtypes", "unchecked"})
  public static final class TextViewWatcher extends MainThreadDisposable implements TextWatcher {
    private final TextView view;
    private final Observer observer;

    public TextViewWatcher(TextView view, Observer observer) {
      this.view = view;
      this.observer = observer;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      // The disposed check drops edits made after dispose but before onDispose has removed the
      // listener.
      if (!isDisposed()) {
        // s is the whole current text, not just the changed range, so each edit emits the full
        // text exactly once.
        observer.onNext(s);
      }
    }

    @Override
    public void afterTextChanged(Editable s) {}

    @Override
    protected void onDispose() {
      view.removeTextChangedListener(this);
    }
  }
}
