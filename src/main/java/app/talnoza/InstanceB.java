/*
 * EffectBase singleton with no fields, exposed only via INSTANCE.
 */
package app.talnoza;

public final class InstanceB extends EffectBase {
    public static final InstanceB INSTANCE = new InstanceB();
}
