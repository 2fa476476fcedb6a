package app.nav;

public final class Dialog2 extends Result {
    public static final Dialog2 instance = new Dialog2();
}
