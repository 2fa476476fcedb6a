/*
 * Field-free PanelEvent case, shared through its static INSTANCE constant.
 */
package profile;

public final class PanelC extends PanelEvent {
    public static final PanelC INSTANCE = new PanelC();
}
