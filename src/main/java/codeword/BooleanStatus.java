/*
 * Effect variant carrying one immutable boolean flag, given at construction.
 */
package codeword;

public final class BooleanStatus extends Effect {
    public final boolean enabled;

    public BooleanStatus(boolean enabled) {
        this.enabled = enabled;
    }
}
