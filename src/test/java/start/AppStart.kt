/*
 * Walks the app from its launcher activity through each activity it starts, moving main-looper
 * time in 250 ms steps, and keeps one PNG per screen. start(intent) builds and sets up an activity
 * from the intent's component. save draws that activity's decor view into a bitmap, and
 * screenCount numbers the files in the order the screens are visited.
 */
package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper

/**
 * The app's start in its host, Robolectric (not a test: it asserts nothing). It starts the
 * manifest's launcher activity as the system would, runs the main looper while app time passes,
 * starts every activity the app starts, and for each screen prints the activity's name and saves
 * a PNG of it under target/screens/. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    /**
     * The screens.dir system property, when set, replaces the default folder, which is relative to
     * the working directory.
     */
    private val screensDir = File(System.getProperty("screens.dir") ?: "target/screens")
    private var screenCount = 0

    @Test
    fun start() {
        // Frames come as app time passes, not all at once while the looper idles.
        ShadowChoreographer.setPaused(true)
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.queryIntentActivities(launch, 0).first().activityInfo.name
        var controller = start(launch.setClassName(app, launcher))
        var elapsedOnScreen = 0L
        var saved = false
        // SECONDS * 4 quarter-second steps, so 12 s gives 48 steps.
        for (step in 0 until SECONDS * 4) {
            ShadowLooper.idleMainLooper(250, java.util.concurrent.TimeUnit.MILLISECONDS)
            elapsedOnScreen += 250
            // A screen is saved once it has been up for 1 s, which is four steps, so it has had
            // time to draw.
            if (!saved && elapsedOnScreen >= 1000) {
                save(controller.get())
                saved = true
            }
            // Only one started activity is taken per step; another one started in the same step is
            // taken in the next step.
            val next = shadowOf(app).nextStartedActivity ?: continue
            if (!saved) save(controller.get())
            controller = start(next)
            elapsedOnScreen = 0
            saved = false
        }
        // The last screen is saved again after the full run, even if its 1 s shot was already
        // taken.
        save(controller.get())
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): ActivityController<Activity> {
        // An intent without a component fails here with a NullPointerException.
        val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
        println("screen: ${activityClass.simpleName}")
        return Robolectric.buildActivity(activityClass, intent).setup()
    }

    private fun save(activity: Activity) {
        val view = activity.window.decorView
        // createBitmap throws for a width or height of 0, so the decor view must already have been
        // laid out by setup.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        screensDir.mkdirs()
        val file = File(screensDir, "%02d-%s.png".format(++screenCount, activity.javaClass.simpleName))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  saved ${file.path}")
    }

    private companion object {
        /** App time the start runs for: long enough for the splash to offer Continue. */
        const val SECONDS = 12
    }
}
