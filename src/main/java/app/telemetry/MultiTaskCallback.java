/*
 * Reuses three untyped fields for four unrelated jobs, and each method casts them to its own
 * types. attachCompleter starts a coroutine on a scope built from the context and registers a
 * listener for the context's job on the completer's future. onSuccess uploads a dismiss analytics
 * record for the stored message. then decides whether a fetched remote config must be stored as
 * activated, yielding FALSE when nothing changes. apply reads stored transport events from a
 * cursor, loads split payloads from the event_payloads table, and appends the events to a list the
 * caller supplies.
 */
package app.telemetry;

import android.database.Cursor;

import app.analyticsproto.CampaignAnalytics;
import app.analyticsproto.DismissType;
import app.analyticsproto.DisplayCallbacks;
import app.configsync.RemoteConfigClient;
import app.coroutines.ExecutionContext;
import app.functions.BinaryFunction;
import app.futureadapter.DirectExecutor;
import app.futureadapter.JobCancellationListener;
import app.futureadapter.ResolveBlock;
import app.futures.CallbackFutureAdapter;
import app.futures.ResolvableFuture;
import app.coroutines.CoroutineLauncher;
import app.launch.ScopeFactory;
import app.launch.StartMode;
import app.launch.WorkerJob;
import app.listeners4.ConfigReader;
import app.listeners4.StoredEvent;
import events.ListenerRegistry;
import app.messagemodel.InAppMessage;
import app.messaging.MetricsLogger;
import app.transport.EncodedPayload;
import app.transport.EventContext;
import app.transport.EventRecord;
import app.transportapi.Logger;
import app.listeners.MultiCallback;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MultiTaskCallback implements ListenerRegistry.Event, OnSuccessListener, Continuation, CallbackFutureAdapter.Resolver, ConfigReader.ConfigListener {
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiTaskCallback(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // CallbackFutureAdapter.Resolver
    public Object attachCompleter(CallbackFutureAdapter.Completer completer) {
        ExecutionContext context = (ExecutionContext) this.first;
        StartMode startMode = (StartMode) this.second;
        BinaryFunction block = (BinaryFunction) this.third;
        WorkerJob job = context.get(WorkerJob.Key.INSTANCE);
        JobCancellationListener cancellationListener = new JobCancellationListener(job, 0);
        DirectExecutor directExecutor = DirectExecutor.INSTANCE;
        ResolvableFuture future = completer.future;
        // The job listener is added only when the completer still holds a future, and it runs
        // through DirectExecutor.
        if (future != null) {
            future.addListener(cancellationListener, directExecutor);
        }
        // The block is wrapped together with the completer in ResolveBlock, and launch's return
        // value becomes this method's result.
        return CoroutineLauncher.launch(ScopeFactory.create(context), null, startMode, new ResolveBlock(block, completer, null), 1);
    }

    @Override // ListenerRegistry.Event
    public void invoke(Object obj) {
        ((ConnectionHost) obj).getClass();
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        MetricsLogger metricsLogger = (MetricsLogger) this.first;
        InAppMessage message = (InAppMessage) this.second;
        DisplayCallbacks.DismissReason dismissReason = (DisplayCallbacks.DismissReason) this.third;
        String installationId = (String) obj;
        HashMap errorTypes = MetricsLogger.ERROR_TYPES;
        metricsLogger.getClass();
        // A reason absent from DISMISS_TYPES yields null, which is passed to setDismissType
        // unchanged.
        DismissType dismissType = (DismissType) MetricsLogger.DISMISS_TYPES.get(dismissReason);
        com.google.protobuf.w_2.a_2 builder = metricsLogger.createEventBuilder(message, installationId);
        builder.p();
        CampaignAnalytics.setDismissType((CampaignAnalytics) builder.b, dismissType);
        // The record the builder yields is turned into bytes and handed to the transport.
        byte[] bytes = ((CampaignAnalytics) builder.n()).m();
        ((MultiCallback) metricsLogger.transport).uploadBytes(bytes);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        RemoteConfigClient client = (RemoteConfigClient) this.first;
        Task fetchedTask = (Task) this.second;
        Task activatedTask = (Task) this.third;
        client.getClass();
        Task resultTask;
        // A failed fetch or a null fetched result gives FALSE without touching activatedConfigs.
        if (fetchedTask.isSuccessful() && fetchedTask.getResult() != null) {
            com.google.firebase.remoteconfig.internal.b_2 fetched = (com.google.firebase.remoteconfig.internal.b_2) fetchedTask.getResult();
            if (activatedTask.isSuccessful()) {
                com.google.firebase.remoteconfig.internal.b_2 activated = (com.google.firebase.remoteconfig.internal.b_2) activatedTask.getResult();
                // Example: both tasks succeed and their c fields are equal, so FALSE is returned
                // and nothing is stored. If the activated task failed or gave null, the fetched
                // config is stored instead.
                if (activated != null && fetched.c.equals(activated.c)) {
                    return Tasks.forResult(Boolean.FALSE);
                }
            }
            Task putTask = client.activatedConfigs.put(fetched);
            ConfigurableContinuation continuation = new ConfigurableContinuation(client, 3);
            // The put result is continued on the client's executor by a ConfigurableContinuation
            // of kind 3, and that task is returned.
            resultTask = putTask.continueWith(client.executor, continuation);
        } else {
            resultTask = Tasks.forResult(Boolean.FALSE);
        }
        return resultTask;
    }

    @Override // ConfigReader.ConfigListener
    public Object apply(Object obj) {
        ConfigReader configReader = (ConfigReader) this.first;
        List<StoredEvent> list = (List) this.second;
        EventContext eventContext = (EventContext) this.third;
        Cursor cursor = (Cursor) obj;
        Logger defaultLogger = ConfigReader.DEFAULT_LOGGER;
        configReader.getClass();
        // The query must select columns in this order: 0 id, 1 transport name, 2 event time, 3
        // uptime, 4 encoding, 5 inline bytes, 6 code, 7 inline flag, 8 product id, 9 pseudonymous
        // id, and 10 and 11 experiment ids.
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            boolean hasInlinePayload = cursor.getInt(7) != 0;
            EventRecord.Builder builder = new EventRecord.Builder();
            builder.metadata = new HashMap();
            String string = cursor.getString(1);
            // A null transport name stops the whole read, and events already added stay in the
            // list.
            if (string == null) {
                throw new NullPointerException("Null transportName");
            }
            builder.transportName = string;
            builder.eventMillis = cursor.getLong(2);
            builder.uptimeMillis = cursor.getLong(3);
            if (hasInlinePayload) {
                String encodingName = cursor.getString(4);
                // A null encoding name falls back to DEFAULT_LOGGER in both payload branches.
                builder.setPayload(new EncodedPayload(encodingName == null ? ConfigReader.DEFAULT_LOGGER : new Logger(encodingName), cursor.getBlob(5)));
            } else {
                String encodingName = cursor.getString(4);
                Logger logger = encodingName == null ? ConfigReader.DEFAULT_LOGGER : new Logger(encodingName);
                // When the inline flag is zero, the payload is split across event_payloads rows
                // for this id, ordered by sequence_num so the chunks join in the right order.
                Cursor payloadCursor = configReader.getDatabase().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(eventId)}, null, null, "sequence_num");
                byte[] payload;
                try {
                    Logger logger2 = ConfigReader.DEFAULT_LOGGER;
                    ArrayList chunks = new ArrayList();
                    int i = 0;
                    // The first pass keeps each chunk and sums the lengths so the array is
                    // allocated once. Chunks of 3 and 5 bytes give an 8-byte payload with the
                    // second chunk copied at offset 3, and no rows give an empty array.
                    while (payloadCursor.moveToNext()) {
                        byte[] blob = payloadCursor.getBlob(0);
                        chunks.add(blob);
                        i += blob.length;
                    }
                    payload = new byte[i];
                    int i2 = 0;
                    for (int i3 = 0; i3 < chunks.size(); i3++) {
                        byte[] chunk = (byte[]) chunks.get(i3);
                        System.arraycopy(chunk, 0, payload, i2, chunk.length);
                        i2 += chunk.length;
                    }
                } finally {
                    // The payload cursor is closed even if reading or copying throws.
                    payloadCursor.close();
                }
                builder.setPayload(new EncodedPayload(logger, payload));
            }
            // Nullable columns are set only when present, so the builder keeps its defaults
            // otherwise.
            if (!cursor.isNull(6)) {
                builder.code = cursor.getInt(6);
            }
            if (!cursor.isNull(8)) {
                builder.productId = cursor.getInt(8);
            }
            if (!cursor.isNull(9)) {
                builder.pseudonymousId = cursor.getString(9);
            }
            if (!cursor.isNull(10)) {
                builder.experimentIdsClear = cursor.getBlob(10);
            }
            if (!cursor.isNull(11)) {
                builder.experimentIdsEncrypted = cursor.getBlob(11);
            }
            // Every row shares the one eventContext. The method returns null because the results
            // go out through the list.
            list.add(new StoredEvent(eventId, eventContext, builder.build()));
        }
        return null;
    }
}
