/*
 * Creates Handlers for a Looper, preferring asynchronous ones when asked and the API level allows,
 * and wraps Handlers as coroutine dispatchers. When the object is first used, it builds an
 * asynchronous main-looper dispatcher through createHandler, and any failure leaves it null.
 */
package main.looper

import android.os.Build
import android.os.Build.VERSION_CODES
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object HandlerFactory {

    fun createHandler(looper: Looper, async: Boolean): Handler {
        // Asynchronous handlers are attempted only from API 16; below that, or when async is
        // false, a plain Handler is returned.
        if (async && Build.VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN) {
            if (Build.VERSION.SDK_INT >= VERSION_CODES.P) {
                // Handler.createAsync exists from API 28; it is looked up reflectively.
                return Handler::class.java
                    .getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            }

            // On API 16 to 27, the three-argument constructor is looked up reflectively, and a
            // plain Handler is returned if it is missing.
            val constructor: Constructor<Handler> = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    java.lang.Boolean.TYPE
                )
            } catch (ignored: NoSuchMethodException) {
                // Hidden constructor absent. Fall back to non-async constructor.
                return Handler(looper)
            }

            // The arguments are the looper, no callback, and true for async.
            return constructor.newInstance(looper, null, true)
        }

        return Handler(looper)
    }

    fun createDispatcher(handler: Handler, name: String?): MainCoroutineDispatcher {
        return handler.asCoroutineDispatcher(name)
    }

    // Dispatcher bound to the main looper, or null if it could not be created.
    private val mainDispatcher: MainCoroutineDispatcher? = runCatching {
        // runCatching absorbs reflection or creation errors, so initializing the object cannot
        // fail because of this dispatcher.
        val handler = createHandler(Looper.getMainLooper(), async = true)
        handler.asCoroutineDispatcher()
    }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null


}
