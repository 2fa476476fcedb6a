package app.nav;

public final class Settings2 extends Effect {
    public static final Settings2 instance = new Settings2();
}
