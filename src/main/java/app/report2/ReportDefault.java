/*
 * Holds one shared ReportDefault, a ViewEvent subtype, created at class load.
 */
package app.report2;

public final class ReportDefault extends ViewEvent {

    public final static ReportDefault instance;

    static {
        instance = new ReportDefault();
    }
}
