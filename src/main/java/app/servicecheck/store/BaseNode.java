/*
 * Abstract ViewEvent subtype that adds no members of its own.
 */
package app.servicecheck.store;

public abstract class BaseNode extends ViewEvent {
}
