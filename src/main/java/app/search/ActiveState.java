/*
 * Declares a stateless Wish variant that callers share through its INSTANCE constant.
 */
package app.search;

public final class ActiveState extends Wish {
    public static final ActiveState INSTANCE = new ActiveState();
}
