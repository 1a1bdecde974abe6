// Stand-in for Media3 Effect (androidx.media3:media3-effect:1.4.1, VideoFrameProcessingTaskExecutor), which no
// registry here serves: tasks whose failure goes to the error listener.
package androidx.media3.effect;

import androidx.media3.common.VideoFrameProcessingException;

public final class VideoFrameProcessingTaskExecutor {
    public interface Task {
        void run() throws Exception;
    }

    public interface ErrorListener {
        void onError(VideoFrameProcessingException exception);
    }

    private final ErrorListener errorListener;

    public VideoFrameProcessingTaskExecutor(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void handleException(Exception exception) {
        errorListener.onError(VideoFrameProcessingException.from(exception));
    }
}
