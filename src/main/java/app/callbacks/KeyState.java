/*
 * Field-free TransferEffect case, shared through its static INSTANCE constant.
 */
package app.callbacks;

public final class KeyState extends TransferEffect {
    public static final KeyState INSTANCE = new KeyState();
}
