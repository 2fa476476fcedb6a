/*
 * Event carrying one text string, stored as given without checks.
 */
package app.event3;

public final class Message2 extends Event {

    public final String text;

    public Message2(String text) {
        super();
        this.text = text;
    }
}
