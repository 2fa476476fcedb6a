/*
 * Keeps one TimerEvent instance for shared use, created when the class initializes.
 */
package app.citizenship.flow;

public final class TimerEvent extends EventBase {

    public final static TimerEvent instance;

    static {
        instance = new TimerEvent();
    }
}
