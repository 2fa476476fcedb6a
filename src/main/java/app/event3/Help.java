/*
 * Data-free Event with no shared INSTANCE, so callers construct their own.
 */
package app.event3;

public final class Help extends Event {
}
