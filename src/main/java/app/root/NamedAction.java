/*
 * DataState carrying the label string given at construction.
 */
package app.root;

public final class NamedAction extends DataState {
    public final String label;

    public NamedAction(String str) {
        this.label = str;
    }
}
