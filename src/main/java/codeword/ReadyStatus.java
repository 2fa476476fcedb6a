/*
 * Stateless Effect variant, shared through its INSTANCE singleton.
 */
package codeword;

public final class ReadyStatus extends Effect {
    public static final ReadyStatus INSTANCE = new ReadyStatus();
}
