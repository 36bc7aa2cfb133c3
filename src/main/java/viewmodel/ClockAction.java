/*
 * Defines four nested actions, Dismiss, Reset, Stop and Start, each with one shared INSTANCE built
 * in its static initializer and a private constructor.
 */
package viewmodel;

public abstract class ClockAction {
    private ClockAction() {
    }

    /**
     * Public route to the private constructor; each nested action passes null for the marker.
     */
    public ClockAction(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }

    public static final class Dismiss extends ClockAction {
        public static final Dismiss INSTANCE;

        static {
            INSTANCE = new Dismiss();
        }

        /**
         * Private, so Dismiss.INSTANCE is the only Dismiss that outside code can get.
         */
        private Dismiss() {
            super(null);
        }
    }

    public static final class Reset extends ClockAction {
        public static final Reset INSTANCE;

        static {
            INSTANCE = new Reset();
        }

        private Reset() {
            super(null);
        }
    }

    public static final class Stop extends ClockAction {
        public static final Stop INSTANCE;

        static {
            INSTANCE = new Stop();
        }

        private Stop() {
            super(null);
        }
    }

    public static final class Start extends ClockAction {
        public static final Start INSTANCE;

        static {
            INSTANCE = new Start();
        }

        private Start() {
            super(null);
        }
    }
}
