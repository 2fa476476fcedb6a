/*
 * DataState carrying the expanded flag given at construction.
 */
package app.root;

public final class ViewAction extends DataState {
    public final boolean expanded;

    public ViewAction(boolean z) {
        this.expanded = z;
    }
}
