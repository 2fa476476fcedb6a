/*
 * Exposes a single EmptyView, a ViewBase subtype, built once at class load.
 */
package app.view;

public final class EmptyView extends ViewBase {

    public final static EmptyView instance;

    static {
        instance = new EmptyView();
    }
}
