package app.outcome;

public abstract class Outcome {
}
