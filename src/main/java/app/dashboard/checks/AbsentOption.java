/*
 * Holds one shared AbsentOption, a RibListChecksNews subtype, created at class load.
 */
package app.dashboard.checks;

public final class AbsentOption extends RibListChecksNews {

    public final static AbsentOption instance;

    static {
        instance = new AbsentOption();
    }
}
