package codeword;

/**
 * Effects of the codeword setup feature: the progress and validation statuses that its reducer folds into the state.
 */
public abstract class Effect {
    public Effect() {
    }
}
