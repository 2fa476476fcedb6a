/*
 * Provides one shared HiddenFlag, a field-less DecorationContent subtype, created at class load.
 */
package app.view;

public final class HiddenFlag extends DecorationContent {

    public final static HiddenFlag instance;

    static {
        instance = new HiddenFlag();
    }
}
