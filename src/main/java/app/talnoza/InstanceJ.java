/*
 * BaseToken singleton with no fields, reached through INSTANCE only.
 */
package app.talnoza;

public final class InstanceJ extends BaseToken {
    public static final InstanceJ INSTANCE = new InstanceJ();
}
