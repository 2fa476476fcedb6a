package app.address;

/**
 * Abstract base for Status cases such as ErrorOption and BoolResultOption.
 */
public abstract class Status {}
