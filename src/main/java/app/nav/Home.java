package app.nav;

public final class Home extends Effect {
    public static final Home instance = new Home();
}
