package viewmodel;

/**
 * Each action is a stateless singleton with no equals override. Compare with == or instanceof and
 * use INSTANCE, since the subclass constructors are private.
 */
public abstract class ClockAction {
    private ClockAction() {
    }

    /**
     * The marker argument is unused. It only keeps this overload's signature apart from the
     * no-argument one.
     */
    public ClockAction(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }

    public static final class Dismiss extends ClockAction {
        public static final Dismiss INSTANCE;

        static {
            Dismiss instance = new Dismiss();
            INSTANCE = instance;
        }

        private Dismiss() {
            super(null);
        }
    }

    public static final class Reset extends ClockAction {
        public static final Reset INSTANCE;

        static {
            Reset instance = new Reset();
            INSTANCE = instance;
        }

        private Reset() {
            super(null);
        }
    }

    public static final class Stop extends ClockAction {
        public static final Stop INSTANCE;

        static {
            Stop instance = new Stop();
            INSTANCE = instance;
        }

        private Stop() {
            super(null);
        }
    }

    public static final class Start extends ClockAction {
        public static final Start INSTANCE;

        static {
            Start instance = new Start();
            INSTANCE = instance;
        }

        private Start() {
            super(null);
        }
    }
}
