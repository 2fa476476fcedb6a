/*
 * ChatEvent subtype with no fields and no shared instance of its own.
 */
package app.protocol;

public final class EmptyState extends ChatEvent {
}
