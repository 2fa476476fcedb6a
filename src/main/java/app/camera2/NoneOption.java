/*
 * Declares a stateless FlashlightEvent variant that callers share through its INSTANCE constant.
 */
package app.camera2;

public final class NoneOption extends FlashlightEvent {
    public static final NoneOption INSTANCE = new NoneOption();
}
