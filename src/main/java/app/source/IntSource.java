/*
 * Abstract supplier of a single int, read through getValue.
 */
package app.source;

public abstract class IntSource {
    public abstract int getValue();
}
