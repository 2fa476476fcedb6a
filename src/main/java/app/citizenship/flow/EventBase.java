/*
 * Abstract base with no members; ScrollEvent, TimerEvent and TouchEvent extend it.
 */
package app.citizenship.flow;

public abstract class EventBase {
}
