/*
 * Abstract base with no members; EnabledOption extends it directly.
 */
package app.dashboard.checks;

public abstract class Option {
}
