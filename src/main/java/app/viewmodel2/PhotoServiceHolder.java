package app.viewmodel2;

import Se.i_2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import jobs.JobFactory;

import select.internal.CancellableJob;
import app.coroutines.CoroutineDispatchers;
import select.internal.ScopeBuilder;

import app.photo.DownloadHelper;

public final class PhotoServiceHolder extends ViewModel {
    public final CancellableJob scope;
    public final DownloadHelper stateHolder;

    public PhotoServiceHolder() {
        // Each holder owns one job; the context below binds it to the dispatcher.
        scope = JobFactory.newJob();
        new ArrayList();

        i_2 context = i_2.a_2.a_3.d(this.scope, CoroutineDispatchers.dispatcher);

        ScopeBuilder.create(context);

        this.stateHolder = new DownloadHelper();

        new MutableLiveData(new ArrayList());
    }

    @Override
    public final void onCleared() {
        this.scope.cancel(null);
    }
}
