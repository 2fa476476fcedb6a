/*
 * Stateless EffectBase singleton; the single instance is INSTANCE.
 */
package app.talnoza;

public final class InstanceF extends EffectBase {
    public static final InstanceF INSTANCE = new InstanceF();
}
