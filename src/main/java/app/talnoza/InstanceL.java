/*
 * Stateless BaseToken singleton; its one instance lives in INSTANCE.
 */
package app.talnoza;

public final class InstanceL extends BaseToken {
    public static final InstanceL INSTANCE = new InstanceL();
}
