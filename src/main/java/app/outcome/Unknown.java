package app.outcome;

public final class Unknown extends Outcome {
}
