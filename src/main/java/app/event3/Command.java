/*
 * Abstract, memberless root for the commands; it does not extend Event.
 */
package app.event3;

public abstract class Command {
}
