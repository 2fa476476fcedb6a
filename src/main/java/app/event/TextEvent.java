/*
 * Action subtype holding one String exactly as given, with no null check.
 */
package app.event;

public final class TextEvent extends Action {
    public final String text;

    public TextEvent(String text) {
        this.text = text;
    }
}
