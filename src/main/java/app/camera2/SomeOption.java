/*
 * Declares a stateless FlashlightEvent variant that callers share through its INSTANCE constant.
 */
package app.camera2;

public final class SomeOption extends FlashlightEvent {
    public static final SomeOption INSTANCE = new SomeOption();
}
