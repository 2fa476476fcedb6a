/*
 * Outcome variant with no fields, used through the shared INSTANCE object.
 */
package codeword;

public final class SuccessResult extends Outcome {
    public static final SuccessResult INSTANCE = new SuccessResult();
}
