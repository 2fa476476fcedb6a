/*
 * Exposes one shared DoneState, a LoadingLayoutConfiguration subtype, created at class
 * initialization.
 */
package app.state7;

public final class DoneState extends LoadingLayoutConfiguration {

    public final static DoneState instance;

    static {
        instance = new DoneState();
    }
}
