package codeword;

/**
 * What the codeword setup feature reports when it is done: the codeword saved (SuccessResult) or not (FailureResult).
 */
public abstract class Outcome {
    public Outcome() {
    }
}
