/*
 * AccountAction subtype carrying one immutable boolean, visible, set at construction.
 */
package app.bankaccount2;

public final class ModelVisible extends AccountAction {
    public final boolean visible;
    public ModelVisible(boolean visible) {
        this.visible = visible;
    }
}
