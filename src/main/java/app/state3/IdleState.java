package app.state3;

public final class IdleState extends PasswordEvent {
    public static final IdleState instance = new IdleState();
}
