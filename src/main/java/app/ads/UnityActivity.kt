/*
 * Creates one UnityPlayer per activity instance and passes each lifecycle, focus, configuration
 * and memory callback on to it. Each callback reaches the player after the base class has handled
 * it, except on destroy.
 */
package app.ads

import android.content.res.Configuration
import android.os.Bundle
import com.meltalio.clockwallpaperapps.BaseActivity
import com.unity3d.player.UnityPlayer

/** An activity that hosts the Unity player and passes its lifecycle on to it. */
open class UnityActivity : BaseActivity() {
    lateinit var unityPlayer: UnityPlayer
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created after super.onCreate; every later callback reads this lateinit property, so a
        // subclass must call super.onCreate before anything else uses the player.
        unityPlayer = UnityPlayer(this)
    }

    override fun onResume() {
        super.onResume()
        unityPlayer.resume()
    }

    override fun onPause() {
        super.onPause()
        unityPlayer.pause()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        unityPlayer.windowFocusChanged(hasFocus)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        unityPlayer.configurationChanged(newConfig)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        unityPlayer.lowMemory()
    }

    override fun onDestroy() {
        // The player is destroyed before the base activity tears down, the reverse of the order in
        // the other callbacks.
        unityPlayer.destroy()
        super.onDestroy()
    }
}
