/*
 * Builds a handler whose messages are asynchronous, using the createAsync factory on API 28 and up
 * and the hidden three-argument constructor below that, with a plain handler as the last fallback.
 */
package app.frame

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

internal object MainHandlerFactory {

  @Volatile
  private var choreographer: Choreographer? = null

  /**
   * Creating a main-thread dispatcher at load time sits in runCatching, so a failure there leaves
   * the object usable.
   */
  init {
    runCatching {
      createMainHandler(Looper.getMainLooper()).asCoroutineDispatcher()
    }.getOrNull()
  }

  @Suppress("DiscouragedPrivateApi", "SoonBlockedPrivateApi")
  @JvmStatic
  fun createMainHandler(looper: Looper): Handler {
    if (Build.VERSION.SDK_INT >= 28) {
      return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
        .invoke(null, looper) as Handler
    }
    val constructor = try {
      Handler::class.java.getDeclaredConstructor(
        Looper::class.java,
        Handler.Callback::class.java,
        Boolean::class.javaPrimitiveType
      )
    } catch (ignored: NoSuchMethodException) {
      return Handler(looper)
    }
    // Null means no callback; true marks the handler asynchronous.
    return constructor.newInstance(looper, null, true)
  }
}
