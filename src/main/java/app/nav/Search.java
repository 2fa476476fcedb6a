package app.nav;

public final class Search extends Effect {
    public static final Search instance = new Search();
}
