/*
 * Stores the suspended state of DownloadWork.downloadFiles, with fields for an item list, an
 * iterator and the current DownloadFile that persist across suspensions; each resumption saves the
 * resumed value and calls downloadFiles again with this object.
 */
package app.background.inject;

import app.download.DownloadFile;

import com.zenvovo.phoneapp.background.DownloadWork;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StartDownloadContinuation extends ContinuationImpl {

    public final DownloadWork worker;
    public int        index;
    public List       items;
    public DownloadWork owner;
    public Iterator   iterator;
    public DownloadFile current;
    public Object result;
    public int state;

    public StartDownloadContinuation(DownloadWork downloadWorker, Continuation continuation) {
        super((Continuation) continuation);
        this.worker = downloadWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption to downloadFiles under the Kotlin coroutine convention,
        // and the lower bits keep whatever state value was stored.
        this.state |= Integer.MIN_VALUE;
        return this.worker.downloadFiles(null, this);
    }
}
