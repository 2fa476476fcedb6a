/*
 * Abstract root type with no members, extended by DefaultState.
 */
package app.state5;

public abstract class BaseState {
}
