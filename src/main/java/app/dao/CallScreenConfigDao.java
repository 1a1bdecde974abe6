/*
 * Declares the Room calls for the stored CallScreenConfig: suspending save, status change and
 * clear, and a tracked LiveData that re-emits the config after writes.
 */
package app.dao;

import androidx.room.RoomTrackingLiveData;
import com.zenvovo.phoneapp.modules.dialer.models.CallScreenConfig;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CallScreenConfigDao {
    Object saveConfig(CallScreenConfig config, Continuation<? super Unit> p1);

    RoomTrackingLiveData<CallScreenConfig> observeConfig();

    Object setStatus(int status, Continuation<? super Unit> p1);

    Object clearAll(Continuation<? super Unit> p1);
}
