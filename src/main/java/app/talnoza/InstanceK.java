/*
 * Singleton BaseToken without state, shared via its INSTANCE field.
 */
package app.talnoza;

public final class InstanceK extends BaseToken {
    public static final InstanceK INSTANCE = new InstanceK();
}
