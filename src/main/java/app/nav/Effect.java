package app.nav;

public abstract class Effect {
}
