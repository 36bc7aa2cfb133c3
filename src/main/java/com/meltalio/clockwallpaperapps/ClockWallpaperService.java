/*
 * Runs a live wallpaper through a single UnityPlayer shared by every engine the service creates.
 * The service builds the player in onCreate, quits it in onDestroy and passes configuration and
 * memory events on to it. Each engine hands the player its surface and touch events and sends
 * messages to the Unity object "Clock Manager". engineCount tracks how many engines are visible.
 * The player is detached from the display and paused only when that count falls to zero.
 */
package com.meltalio.clockwallpaperapps;

import android.annotation.TargetApi;
import android.app.WallpaperColors;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowInsets;

import com.unity3d.player.UnityPlayer;

public final class ClockWallpaperService extends WallpaperService {

    private final String tag = "ClockWallpaperService";
    private UnityPlayer unityPlayer;
    /**
     * Count of visible engines: raised on each visible event, lowered on each hidden one and kept
     * at zero or above.
     */
    private int engineCount;

    public final void log(String message) {
        Log.d(this.tag, message);
    }

    public final UnityPlayer getUnityPlayer() {
        return unityPlayer;
    }

    public final int getEngineCount() {
        return engineCount;
    }

    public final void setEngineCount(int engineCount) {
        this.engineCount = engineCount;
    }

    public void onCreate() {
        super.onCreate();
        this.log("Service created!!!!!");
        // One player per service, built on the application context and shared by every engine
        // returned from onCreateEngine.
        this.unityPlayer = new UnityPlayer(this.getApplicationContext());
    }

    public void onDestroy() {
        this.log("Service destroyed!!!!!");
        this.unityPlayer.quit();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.unityPlayer.configurationChanged(newConfig);
    }

    public void onLowMemory() {
        super.onLowMemory();
        this.unityPlayer.lowMemory();
    }

    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Lower trim levels are only passed to super.
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            this.unityPlayer.lowMemory();
        }
    }

    /**
     * Each call makes a new engine, so a preview and the active wallpaper can exist at once, both
     * driving the same player.
     */
    public Engine onCreateEngine() {
        this.log("onCreateEngine: Called!");
        return new WallpaperEngine();
    }

    public final class WallpaperEngine extends Engine {

        /**
         * Read once in onCreate; it picks the preference suffix sent to Unity when the engine
         * becomes visible.
         */
        private boolean isPreview;
        /**
         * Latest holder, used to point the player's display at this engine's surface when it
         * becomes visible again.
         */
        private SurfaceHolder surfaceHolder;

        public void onApplyWindowInsets(WindowInsets insets) {
            super.onApplyWindowInsets(insets);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                insets.getStableInsetTop();
            }
        }

        /**
         * Reports black as primary, secondary and tertiary color, so the system sees a uniform
         * black wallpaper.
         */
        @TargetApi(Build.VERSION_CODES.O_MR1)
        public WallpaperColors onComputeColors() {
            Color color = Color.valueOf(Color.BLACK);
            return new WallpaperColors(color, color, color);
        }

        public void onCreate(SurfaceHolder holder) {
            ClockWallpaperService.this.log("onCreate: Engine created! " + this);
            ClockWallpaperService.this.log("onCreate: is in preview mode ?: " + this.isPreview());
            super.onCreate(holder);
            // Cached after super.onCreate so later callbacks use the stored flag instead of
            // querying again.
            this.isPreview = this.isPreview();
            this.setTouchEventsEnabled(true);
            // Offset notifications are off and Unity is told to disable clock movement, so
            // home-screen page scrolling does not move the clock.
            this.setOffsetNotificationsEnabled(false);
            UnityPlayer.UnitySendMessage("Clock Manager", "SetMoveClockEnabled", "false");
        }

        public void onDestroy() {
            ClockWallpaperService.this.log("Destroy Engine ->" + this);
            super.onDestroy();
        }

        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            ClockWallpaperService.this.log("SurfaceChanged, width: " + width + ", height: " + height);
            super.onSurfaceChanged(holder, format, width, height);
            this.surfaceHolder = holder;
            // Every size or format change points display 0 of the shared player at this engine's
            // surface.
            ClockWallpaperService.this.getUnityPlayer().displayChanged(0, this.surfaceHolder.getSurface());
        }

        public void onSurfaceCreated(SurfaceHolder holder) {
            Log.d(ClockWallpaperService.this.tag, "SurfaceCreated");
            super.onSurfaceCreated(holder);
            // Only the holder is stored here; the player is attached in onSurfaceChanged or when
            // the engine turns visible.
            surfaceHolder = holder;
        }

        public void onSurfaceDestroyed(SurfaceHolder holder) {
            ClockWallpaperService.this.log("SurfaceDestroyed");
            super.onSurfaceDestroyed(holder);
        }

        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            // Each touch goes to the player unchanged after the base handling.
            ClockWallpaperService.this.getUnityPlayer().injectEvent(event);
        }

        public void onVisibilityChanged(boolean visible) {
            ClockWallpaperService.this.log("VisibilityChanged, isPreview: " + this.isPreview + ", visible: " + visible);
            super.onVisibilityChanged(visible);
            if (visible) {
                String prefName = ClockWallpaperService.this.getPackageName() + ".v2.playerprefs";
                ClockWallpaperService.this.getSharedPreferences(prefName, MODE_MULTI_PROCESS);
                // A preview sends an empty string and the live wallpaper sends "_live", which
                // tells Unity which preference set to read.
                String livePrefix = this.isPreview ? "" : "_live";
                UnityPlayer.UnitySendMessage("Clock Manager", "WallpaperPreferencesChangedFromNative", livePrefix);
                ClockWallpaperService service = ClockWallpaperService.this;
                service.setEngineCount(service.getEngineCount() + 1);
                // The holder is null until the surface exists, so the display is only re-targeted
                // once one is known.
                if (this.surfaceHolder != null) {
                    ClockWallpaperService.this.getUnityPlayer().displayChanged(0, this.surfaceHolder.getSurface());
                }

                UnityPlayer player = ClockWallpaperService.this.getUnityPlayer();
                player.windowFocusChanged(true);
                player.resume();
            } else {
                ClockWallpaperService service = ClockWallpaperService.this;
                service.setEngineCount(service.getEngineCount() - 1);
                // The floor keeps the count valid after an unmatched hidden event: 0 becomes -1
                // and then 0, so the next visible event gives 1.
                service.setEngineCount(Math.max(service.getEngineCount(), 0));
                // If a preview is hidden while the live wallpaper is still visible, the count
                // stays at 1 and the player keeps running.
                if (ClockWallpaperService.this.getEngineCount() == 0) {
                    UnityPlayer unityPlayer = ClockWallpaperService.this.getUnityPlayer();
                    unityPlayer.displayChanged(0, null);
                    unityPlayer.windowFocusChanged(false);
                    unityPlayer.pause();
                }
            }
        }
    }
}
