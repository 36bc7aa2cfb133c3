/*
 * Tests ClockWallpaperService, whose engines all drive one UnityPlayer owned by the service,
 * through surfaces, touch events, visibility, colors, memory trims and destroy. The player's
 * counters and flags record what reached it. engine() gives each engine only the state it reads
 * and then replays the create and surface callbacks in the order the system sends them. The player
 * keeps running while any engine is visible and pauses only when the last one hides.
 */
package com.meltalio.clockwallpaperapps

import android.content.ComponentCallbacks2
import android.graphics.Color
import android.graphics.PixelFormat
import android.service.wallpaper.WallpaperService
import android.view.MotionEvent
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.unity3d.player.UnityPlayer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.util.ReflectionHelpers

@RunWith(AndroidJUnit4::class)
class ClockWallpaperServiceTest {
    /**
     * JUnit makes a new test instance for each test, so every test gets its own created service
     * and player.
     */
    private val service = Robolectric.buildService(ClockWallpaperService::class.java).create().get()
    private val player = service.unityPlayer

    /**
     * The system's attach (onBind, then IWallpaperService.attach) fails under Robolectric 4.18.1 on
     * SDK 35: WallpaperManager's shadow needs android.app.wallpaper.WallpaperDescription, absent
     * from SDK 35. So the engine gets only the wrapper its isPreview() reads (made without its
     * constructor), and the test calls the callbacks the attached engine would get.
     */
    private fun engine(preview: Boolean): WallpaperService.Engine {
        val engine = service.onCreateEngine()
        val unsafeClass = Class.forName("sun.misc.Unsafe")
        val unsafe = unsafeClass.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        val wrapper = unsafeClass.getMethod("allocateInstance", Class::class.java)
            .invoke(unsafe, Class.forName("android.service.wallpaper.WallpaperService\$IWallpaperEngineWrapper"))
        // setField writes by name, so these strings must match the platform's private field names.
        ReflectionHelpers.setField(wrapper, "mIsPreview", preview)
        ReflectionHelpers.setField(engine, "mIWallpaperEngine", wrapper)
        engine.onCreate(engine.surfaceHolder)
        engine.onSurfaceCreated(engine.surfaceHolder)
        engine.onSurfaceChanged(engine.surfaceHolder, PixelFormat.RGBX_8888, 100, 200)
        return engine
    }

    @Test fun liveAndPreviewEnginesDriveTheSharedPlayer() {
        val live = engine(false)
        val preview = engine(true)
        // The engine created last owns the player's surface.
        assertSame(preview.surfaceHolder.surface, player.surface)
        live.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        preview.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
        // Both engines send their touches into the one player: one event each gives 2.
        assertEquals(2, player.injectedEventCount)

        live.onVisibilityChanged(true)
        // Becoming visible moves the player onto that engine's surface and gives it window focus.
        assertSame(live.surfaceHolder.surface, player.surface)
        assertTrue(!player.isPaused && player.hasWindowFocus())
        preview.onVisibilityChanged(true)
        live.onVisibilityChanged(false)
        assertTrue(!player.isPaused && player.hasSurface()) // the preview still shows
        preview.onVisibilityChanged(false)
        // Only when the last visible engine hides does the player pause and lose both its surface
        // and its focus.
        assertTrue(player.isPaused && !player.hasSurface() && !player.hasWindowFocus())

        assertEquals(Color.BLACK, live.onComputeColors()!!.primaryColor.toArgb())
        service.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW)
        // TRIM_MEMORY_RUNNING_LOW is not passed on to the player; RUNNING_CRITICAL and onLowMemory
        // each are, which makes 2.
        assertEquals(0, player.lowMemoryCount)
        service.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL)
        service.onLowMemory()
        assertEquals(2, player.lowMemoryCount)
        service.onDestroy()
        // Destroying the service quits the shared player.
        assertTrue(player.isQuit)
    }

    @Test fun extraHideNeverDrivesTheEngineCountBelowZero() {
        val live = engine(false)
        // A hide comes before any show; after the following show and hide, the player must still
        // end paused and without a surface.
        live.onVisibilityChanged(false)
        live.onVisibilityChanged(true)
        live.onVisibilityChanged(false)
        assertTrue(player.isPaused && !player.hasSurface())
    }

    @Test fun visiblePreviewReadsPlainPrefsAndLiveReadsLivePrefs() {
        val preview = engine(true)
        val live = engine(false)
        // Drops the messages sent while the engines were set up, so only the visibility changes
        // below are counted.
        UnityPlayer.sentMessages.clear()
        preview.onVisibilityChanged(true)
        live.onVisibilityChanged(true)
        preview.onVisibilityChanged(false)
        // A preview that becomes visible sends an empty suffix and a live engine sends "_live",
        // while a hide sends nothing, so exactly these two arrive in this order.
        assertEquals(listOf("", "_live"), UnityPlayer.sentMessages
            .filter { it.gameObject == "Clock Manager" && it.methodName == "WallpaperPreferencesChangedFromNative" }
            .map { it.argument })
    }
}
