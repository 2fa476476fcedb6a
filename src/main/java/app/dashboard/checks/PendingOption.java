/*
 * Holds a single PendingOption, a RibListChecksNews subtype, created during static initialization.
 */
package app.dashboard.checks;

public final class PendingOption extends RibListChecksNews {

    public final static PendingOption instance;

    static {
        instance = new PendingOption();
    }
}
