/*
 * Abstract Event subtype with no members, a base for action events.
 */
package app.event3;

public abstract class Action extends Event {
}
