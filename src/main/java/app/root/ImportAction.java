/*
 * AuthEffect subtype with no state, used through its shared INSTANCE.
 */
package app.root;

public final class ImportAction extends AuthEffect {
    public static final ImportAction INSTANCE = new ImportAction();
}
