/*
 * Stateless BaseToken singleton; every use refers to INSTANCE.
 */
package app.talnoza;

public final class InstanceI extends BaseToken {
    public static final InstanceI INSTANCE = new InstanceI();
}
