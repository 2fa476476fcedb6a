/*
 * Effect variant without state, exposed as the singleton INSTANCE.
 */
package codeword;

public final class IdleStatus extends Effect {
    public static final IdleStatus INSTANCE = new IdleStatus();
}
