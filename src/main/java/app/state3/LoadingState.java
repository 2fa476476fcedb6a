package app.state3;

public final class LoadingState extends PasswordOutcome {
    public static final LoadingState instance = new LoadingState();
}
