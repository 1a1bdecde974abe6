/*
 * Handles transformer messages by their what code: 1 starts each sequence in k, 2 adds an item to
 * n and schedules a single message 3, 3 calls m, and 4 calls n with arg1 and the exception. Once D
 * is set, only message 4 is processed.
 */
package app.media.tasks;

import android.os.Handler;
import android.os.Message;

import androidx.media3.transformer.C_2;
import androidx.media3.transformer.ExportException;

import java.util.ArrayList;

public final class TransformerMessageHandler implements Handler.Callback {

    public final C_2 internal;

    public TransformerMessageHandler(C_2 c_2) {
        this.internal = c_2;
    }

    @Override
    public final boolean handleMessage(Message message) {
        boolean handled = true;
        C_2 transformer = this.internal;
        // When D is set, other messages skip processing but still return true.
        if (!transformer.D || message.what == 4) {
            try {
                int i3 = 0;
                switch (message.what) {
                    case 1:
                        while (true) {
                            ArrayList arrayList = transformer.k;
                            if (i3 >= arrayList.size()) {
                                return handled;
                            }
                            ((androidx.media3.transformer.y_2) arrayList.get(i3)).start();
                            i3++;
                        }
                    case 2:
                        transformer.n.add((androidx.media3.transformer.x_2) message.obj);
                        // x keeps message 3 from being queued more than once; after it is set,
                        // later message 2s only add to n.
                        if (!transformer.x) {
                            transformer.j.sendEmptyMessage(3);
                            transformer.x = true;
                        }
                        break;
                    case 3:
                        transformer.m();
                        break;
                    case 4:
                        transformer.n(message.arg1, (ExportException) message.obj);
                        break;
                    default:
                        // Unknown messages are reported as not handled.
                        handled = false;
                        break;
                }
            } catch (ExportException e) {
                transformer.n(2, e);
            } catch (RuntimeException e2) {
                transformer.n(2, ExportException.e(e2));
            }

        }

        return handled;
    }
}
