package app.event;

/**
 * Updates of the dashboard container feature's news: an action to route, the registration status, an error.
 */
public abstract class Update {
    public Update() {
    }
}
