/*
 * Memberless Wish variant, reached through its static INSTANCE field.
 */
package codeword;

public final class NoneOption extends Wish {
    public static final NoneOption INSTANCE = new NoneOption();
}
