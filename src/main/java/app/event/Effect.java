package app.event;

/**
 * Effects of the dashboard container feature: what the actor did (an action performed, the registration status, a failure).
 */
public abstract class Effect {
    public Effect() {
    }
}
