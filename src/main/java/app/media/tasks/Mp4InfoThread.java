/*
 * Reads MP4 information for a path on a dedicated, named thread and settles the given result with
 * either the value read or the exception thrown. The context, path and timeout are only passed
 * through to TransmuxHelper.readMp4Info.
 */
package app.media.tasks;

import android.content.Context;

import results.SettableResult;

/**
 * Reads MP4 information on its own thread and hands the outcome to the callback.
 */
public final class Mp4InfoThread extends Thread {
    public final SettableResult callback;
    public final Context context;
    public final String path;
    public final long timeout;

    public Mp4InfoThread(SettableResult callback, Context context, String path, long timeout) {
        super("TransmuxTranscodeHelper:Mp4Info");
        this.callback = callback;
        this.context = context;
        this.path = path;
        this.timeout = timeout;
    }

    @Override
    public final void run() {
        SettableResult callback = this.callback;
        try {
            callback.set(TransmuxHelper.readMp4Info(timeout, context, path));
        } catch (Exception e) {
            callback.setException(e);
        }
    }
}
