package app.outcome;

public final class Empty extends Outcome {
    public static final Empty instance = new Empty();
}
