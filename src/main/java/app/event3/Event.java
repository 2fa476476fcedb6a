/*
 * Abstract, memberless root for the Event classes in this package.
 */
package app.event3;

public abstract class Event {
}
