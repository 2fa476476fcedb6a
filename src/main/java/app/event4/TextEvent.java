/*
 * SnackbarType variant that carries one text string, fixed at construction.
 */
package app.event4;

public final class TextEvent extends SnackbarType {
    public final String text;

    public TextEvent(String str) {
        this.text = str;
    }
}
