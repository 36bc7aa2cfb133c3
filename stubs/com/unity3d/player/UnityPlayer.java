/*
 * STAND-IN, not the real thing: a plain replacement for UnityPlayer of the Unity engine's Android
 * runtime (unity-classes.jar plus native libraries shipped inside an exported Unity project), which
 * no package registry reachable from this build serves. It carries only the members this app calls,
 * written from those call sites. It renders nothing: its view is a plain black view, and every
 * call only updates this object's own readable state (for tests) or the record of sent messages.
 */
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer {
    /** How many of the latest UnitySendMessage calls sentMessages keeps. */
    public static final int SENT_MESSAGES_KEPT = 32;

    /**
     * Test hook: the latest UnitySendMessage calls, oldest first, at most SENT_MESSAGES_KEPT.
     * Tests may clear() it.
     */
    public static final List<SentMessage> sentMessages = Collections.synchronizedList(new ArrayList<>());

    private final View view;
    private boolean paused = true;
    private boolean windowFocus;
    private Surface surface;
    private int lowMemoryCount;
    private int injectedEventCount;
    private boolean quit;

    public UnityPlayer(Context context) {
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(Color.BLACK);
        this.view = frame;
    }

    /** A plain, visible, black view where the real engine would draw. */
    public View getView() {
        return view;
    }

    /** Logs the message and records it in sentMessages. */
    public static void UnitySendMessage(String gameObject, String methodName, String argument) {
        Log.d("UnityPlayer", "UnitySendMessage(" + gameObject + ", " + methodName + ", " + argument + ")");
        // Unlike the real player, nothing reaches a game; the lock spans add and trim so
        // concurrent senders keep the list at SENT_MESSAGES_KEPT, e.g. a 33rd call drops the
        // oldest.
        synchronized (sentMessages) {
            sentMessages.add(new SentMessage(gameObject, methodName, argument));
            while (sentMessages.size() > SENT_MESSAGES_KEPT) {
                sentMessages.remove(0);
            }
        }
    }

    /** Points the player at a surface; null detaches it. */
    public void displayChanged(int index, Surface surface) {
        this.surface = surface;
    }

    /**
     * Only counted; the real player hands the event to the engine.
     */
    public void injectEvent(MotionEvent event) {
        injectedEventCount++;
    }

    public void windowFocusChanged(boolean hasFocus) {
        this.windowFocus = hasFocus;
    }

    public void resume() {
        paused = false;
    }

    public void pause() {
        paused = true;
    }

    public void lowMemory() {
        lowMemoryCount++;
    }

    /**
     * Ignored here; the real player passes the new configuration on to the engine.
     */
    public void configurationChanged(Configuration configuration) {
    }

    /** Stops the player for good; it is left paused. */
    public void quit() {
        quit = true;
        paused = true;
    }

    /** Same as quit(). */
    public void destroy() {
        quit();
    }

    /** True until resume(), and again after pause() or quit(). */
    public boolean isPaused() {
        return paused;
    }

    /** The last value given to windowFocusChanged; false before any. */
    public boolean hasWindowFocus() {
        return windowFocus;
    }

    /** Whether the last displayChanged gave a non-null surface. */
    public boolean hasSurface() {
        return surface != null;
    }

    /** The surface from the last displayChanged, or null. */
    public Surface getSurface() {
        return surface;
    }

    /** How many times lowMemory() has been called. */
    public int getLowMemoryCount() {
        return lowMemoryCount;
    }

    /** How many events injectEvent has received. */
    public int getInjectedEventCount() {
        return injectedEventCount;
    }

    /** Whether quit() or destroy() has been called. */
    public boolean isQuit() {
        return quit;
    }

    /** One recorded UnitySendMessage call. */
    public static final class SentMessage {
        public final String gameObject;
        public final String methodName;
        public final String argument;

        public SentMessage(String gameObject, String methodName, String argument) {
            this.gameObject = gameObject;
            this.methodName = methodName;
            this.argument = argument;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof SentMessage)) {
                return false;
            }
            SentMessage that = (SentMessage) other;
            return java.util.Objects.equals(gameObject, that.gameObject)
                    && java.util.Objects.equals(methodName, that.methodName)
                    && java.util.Objects.equals(argument, that.argument);
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hash(gameObject, methodName, argument);
        }

        @Override
        public String toString() {
            return gameObject + "." + methodName + "(" + argument + ")";
        }
    }
}
