/*
 * Contract for injecting dependencies into a SwipeUp fragment.
 */
package app.answering;

import com.zenvovo.phoneapp.modules.dialer.fragments.answeringpackage.SwipeUp;

public interface SwipeUpInjector {
   void swipeUpInject(SwipeUp fragment);
}
