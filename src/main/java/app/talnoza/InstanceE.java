/*
 * Singleton EffectBase without state, accessed through its INSTANCE field.
 */
package app.talnoza;

public final class InstanceE extends EffectBase {
    public static final InstanceE INSTANCE = new InstanceE();
}
