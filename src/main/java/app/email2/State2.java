/*
 * Abstract base extended by EmptyState, FailedState, LoadingState and ReadyState.
 */
package app.email2;

public abstract class State2 {}
