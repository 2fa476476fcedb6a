/*
 * EffectBase singleton that holds no data; callers use INSTANCE.
 */
package app.talnoza;

public final class InstanceG extends EffectBase {
    public static final InstanceG INSTANCE = new InstanceG();
}
