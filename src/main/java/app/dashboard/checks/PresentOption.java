/*
 * Exposes one shared PresentOption, a RibListChecksNews subtype, built once at class load.
 */
package app.dashboard.checks;

public final class PresentOption extends RibListChecksNews {

    public final static PresentOption instance;

    static {
        instance = new PresentOption();
    }
}
