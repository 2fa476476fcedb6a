/*
 * Field-free PanelEvent case; callers share the single INSTANCE constant.
 */
package profile;

public final class PanelA extends PanelEvent {
    public static final PanelA INSTANCE = new PanelA();
}
