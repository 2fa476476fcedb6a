package app.state7;

/**
 * Events of the codeword view (CodewordView): the submit and hint buttons (DoneState, ResetState), the focus flag (FlagState) and nothing (NoneState).
 */
public abstract class LoadingLayoutConfiguration {
    public LoadingLayoutConfiguration() {
    }
}
