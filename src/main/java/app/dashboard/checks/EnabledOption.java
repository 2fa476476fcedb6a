/*
 * Option that wraps one boolean enabled flag, fixed at construction.
 */
package app.dashboard.checks;

public final class EnabledOption extends Option {

    public final boolean enabled;

    public EnabledOption(boolean enabled) {
        super();
        this.enabled = enabled;
    }
}
