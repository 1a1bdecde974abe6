/*
 * Key object holding a name, a session-id holder and a lock object. The holder is created only on
 * API 31 and later, where LogSessionId exists.
 */
package app.telemetry;

import android.media.metrics.LogSessionId;
import android.os.Build;

import java.util.Objects;

public final class SessionKey {
    static {
        new SessionKey("");
    }

    public SessionKey(String name) {
        this.name = name;
        // Below API 31 the holder is null, so callers must check it before reading logSessionId.
        telemetry = (Build.VERSION.SDK_INT >= 31) ? new SessionIdHolder() : null;
        lock = new Object();
    }

    public final String name;
    public final SessionIdHolder telemetry;
    public final Object lock;

    public static final class SessionIdHolder {
        public LogSessionId logSessionId = LogSessionId.LOG_SESSION_ID_NONE;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SessionKey)) return false;
        SessionKey other = (SessionKey) obj;
        // The holder does not override equals and each instance gets its own lock. Two separately
        // built keys with the same name are therefore never equal, and hashCode keeps to the same
        // rule.
        return Objects.equals(name, other.name)
                && Objects.equals(telemetry, other.telemetry)
                && Objects.equals(lock, other.lock);
    }

    @Override
    public final int hashCode() {
        Object[] values = {name, telemetry, lock};
        return Objects.hash(values);
    }
}
