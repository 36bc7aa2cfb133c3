/*
 * Checks HandlerFactory on the main Looper: a handler made with async = true marks its messages
 * asynchronous, and a dispatcher built on that handler runs coroutines on the handler's looper.
 */
package main.looper

import android.os.Looper
import android.os.Message
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class HandlerFactoryTest {
    @Test
    fun asyncHandlerAndItsDispatcherRunOnTheLooper() {
        val looper = Looper.getMainLooper()
        val handler = HandlerFactory.createHandler(looper, async = true)
        val message = Message.obtain(handler, 1)
        // The 60 s delay keeps the message queued, and removeMessages drops it so that idling
        // below never delivers it.
        handler.sendMessageDelayed(message, 60_000)
        assertTrue(message.isAsynchronous)
        handler.removeMessages(1)

        var ranOn: Looper? = null
        CoroutineScope(HandlerFactory.createDispatcher(handler, "clock")).launch { ranOn = Looper.myLooper() }
        shadowOf(looper).idle()

        assertSame(looper, ranOn)
    }
}
