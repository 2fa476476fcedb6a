/*
 * DecorationContent singleton that declares no members beyond its INSTANCE field.
 */
package app.servicecheck.store;

public final class InstanceN extends DecorationContent {
    public static final InstanceN INSTANCE = new InstanceN();
}
