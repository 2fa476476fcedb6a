/*
 * ModelBase subtype carrying one immutable boolean, enabled, set at construction.
 */
package app.bankaccount2;

public final class ModelFlagged extends ModelBase {
    public final boolean enabled;
    public ModelFlagged(boolean enabled) {
        this.enabled = enabled;
    }
}
