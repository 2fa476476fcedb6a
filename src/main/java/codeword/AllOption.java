/*
 * Stateless Wish variant, shared through its INSTANCE singleton.
 */
package codeword;

public final class AllOption extends Wish {
    public static final AllOption INSTANCE = new AllOption();
}
