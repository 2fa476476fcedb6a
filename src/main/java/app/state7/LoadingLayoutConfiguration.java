package app.state7;

/**
 * The button and focus events of the codeword view: the submit and hint buttons (DoneState,
 * ResetState), the focus flag (FlagState) and nothing (NoneState).
 */
public abstract class LoadingLayoutConfiguration extends CodewordStateBase {
    public LoadingLayoutConfiguration() {
    }
}
