/*
 * AuthEffect subtype with no state, used through its shared INSTANCE.
 */
package app.root;

public final class ExportAction extends AuthEffect {
    public static final ExportAction INSTANCE = new ExportAction();
}
