package app.outcome;

public final class Idle extends ChecksAction {
    public static final Idle instance = new Idle();
}
