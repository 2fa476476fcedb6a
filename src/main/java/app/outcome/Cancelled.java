package app.outcome;

public final class Cancelled extends Outcome {
}
