/*
 * Provides one shared ResetState, a LoadingLayoutConfiguration subtype, created at class load.
 */
package app.state7;

public final class ResetState extends LoadingLayoutConfiguration {

    public final static ResetState instance;

    static {
        instance = new ResetState();
    }
}
