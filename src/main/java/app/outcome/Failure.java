package app.outcome;

public final class Failure extends Outcome {
}
