package app.event;

/**
 * Actions of the dashboard container feature: socket and screen events (open, select, dismiss, text, count) and the receipt payloads to perform.
 */
public abstract class Action {
    public Action() {
    }
}
