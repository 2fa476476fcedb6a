package app.outcome;

public final class Timeout extends Outcome {
    public static final Timeout instance = new Timeout();
}
