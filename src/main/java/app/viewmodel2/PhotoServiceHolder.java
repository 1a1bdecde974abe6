/*
 * ViewModel that owns a Job and builds a coroutine context from that job plus a shared dispatcher,
 * together with a download helper. Clearing the ViewModel cancels the job, which cancels any
 * coroutine started under it.
 */
package app.viewmodel2;

import kotlin.coroutines.CoroutineContext;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import kotlinx.coroutines.JobKt;

import kotlinx.coroutines.CompletableJob;
import app.coroutines.CoroutineDispatchers;
import kotlinx.coroutines.CoroutineScopeKt;

import app.photo.DownloadHelper;

public final class PhotoServiceHolder extends ViewModel {
    public final CompletableJob scope;
    public final DownloadHelper stateHolder;

    public PhotoServiceHolder() {
        scope = JobKt.Job(null);
        new ArrayList();

        CoroutineContext context = this.scope.plus(CoroutineDispatchers.getDispatcher());

        CoroutineScopeKt.CoroutineScope(context);

        this.stateHolder = new DownloadHelper();

        new MutableLiveData(new ArrayList());
    }

    @Override
    public final void onCleared() {
        // A null cause makes the job cancel with a default CancellationException.
        this.scope.cancel((java.util.concurrent.CancellationException) null);
    }
}
