/*
 * Provides one shared ErrorOption, a RibListChecksNews subtype, built at class initialization.
 */
package app.dashboard.checks;

public final class ErrorOption extends RibListChecksNews {

    public final static ErrorOption instance;

    static {
        instance = new ErrorOption();
    }
}
