/*
 * Stateless EffectBase singleton; all uses share the one INSTANCE.
 */
package app.talnoza;

public final class InstanceA extends EffectBase {
    public static final InstanceA INSTANCE = new InstanceA();
}
