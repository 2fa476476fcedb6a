/*
 * Single shared instance of the CancelCheckNews case that carries no data.
 */
package app.cancelcheck;

public final class CloseDialog extends CancelCheckNews {
    public static final CloseDialog INSTANCE = new CloseDialog();
}
