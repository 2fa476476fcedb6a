/*
 * Declares a stateless FlashlightEvent variant that callers share through its INSTANCE constant.
 */
package app.camera2;

public final class EmptyOption extends FlashlightEvent {
    public static final EmptyOption INSTANCE = new EmptyOption();
}
