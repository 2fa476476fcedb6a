/*
 * TransferEffect case with no fields, reused via the INSTANCE constant.
 */
package app.callbacks;

public final class IdleState extends TransferEffect {
    public static final IdleState INSTANCE = new IdleState();
}
