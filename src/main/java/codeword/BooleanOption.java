/*
 * Wish variant carrying one immutable boolean flag, given at construction.
 */
package codeword;

public final class BooleanOption extends Wish {
    public final boolean enabled;

    public BooleanOption(boolean enabled) {
        this.enabled = enabled;
    }
}
