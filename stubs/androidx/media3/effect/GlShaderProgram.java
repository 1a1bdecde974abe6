// Stand-in for Media3 Effect (androidx.media3:media3-effect:1.4.1, GlShaderProgram), which no registry here
// serves: only the error listener the app's callbacks implement.
package androidx.media3.effect;

import androidx.media3.common.VideoFrameProcessingException;

public interface GlShaderProgram {
    interface ErrorListener {
        void onError(VideoFrameProcessingException e);
    }
}
