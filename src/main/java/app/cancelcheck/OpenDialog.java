/*
 * Single shared instance of a data-less CancelCheckNews case.
 */
package app.cancelcheck;

public final class OpenDialog extends CancelCheckNews {
    public static final OpenDialog INSTANCE = new OpenDialog();
}
