/*
 * Holds a single NoneState, a LoadingLayoutConfiguration subtype, built during static
 * initialization.
 */
package app.state7;

public final class NoneState extends LoadingLayoutConfiguration {

    public final static NoneState instance;

    static {
        instance = new NoneState();
    }
}
