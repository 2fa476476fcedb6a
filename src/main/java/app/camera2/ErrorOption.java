/*
 * Declares a stateless FlashlightEvent variant that callers share through its INSTANCE constant.
 */
package app.camera2;

public final class ErrorOption extends FlashlightEvent {
    public static final ErrorOption INSTANCE = new ErrorOption();
}
