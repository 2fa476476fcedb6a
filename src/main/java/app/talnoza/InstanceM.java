/*
 * BaseToken singleton holding no data, exposed as static INSTANCE.
 */
package app.talnoza;

public final class InstanceM extends BaseToken {
    public static final InstanceM INSTANCE = new InstanceM();
}
