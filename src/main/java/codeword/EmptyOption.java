/*
 * Wish variant without fields, used through the shared INSTANCE object.
 */
package codeword;

public final class EmptyOption extends Wish {
    public static final EmptyOption INSTANCE = new EmptyOption();
}
