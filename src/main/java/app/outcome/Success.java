package app.outcome;

public final class Success extends Outcome {
    public static final Success instance = new Success();
}
