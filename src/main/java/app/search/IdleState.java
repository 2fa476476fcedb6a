/*
 * Declares a stateless Wish variant that callers share through its INSTANCE constant.
 */
package app.search;

public final class IdleState extends Wish {
    public static final IdleState INSTANCE = new IdleState();
}
