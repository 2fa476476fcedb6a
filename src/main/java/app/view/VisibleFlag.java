/*
 * DecorationContent holding one visible boolean, fixed at construction.
 */
package app.view;

public final class VisibleFlag extends DecorationContent {

    public final boolean visible;

    public VisibleFlag(boolean visible) {
        super();
        this.visible = visible;
    }
}
