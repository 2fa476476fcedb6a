package app.nav;

public final class Help extends Effect {
    public static final Help instance = new Help();
}
