package codeword;

/**
 * Wishes of the codeword setup feature (the codeword and hint inputs, submit); the singleton options extend it.
 */
public abstract class Wish {
    public Wish() {
    }
}
