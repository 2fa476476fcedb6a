package app.state3;

public final class ErrorState2 extends PasswordEvent {
    public static final ErrorState2 instance = new ErrorState2();
}
