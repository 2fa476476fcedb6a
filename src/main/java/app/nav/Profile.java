package app.nav;

public final class Profile extends Effect {
    public static final Profile instance = new Profile();
}
