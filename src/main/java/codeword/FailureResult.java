/*
 * Outcome variant without state, exposed as the singleton INSTANCE.
 */
package codeword;

public final class FailureResult extends Outcome {
    public static final FailureResult INSTANCE = new FailureResult();
}
