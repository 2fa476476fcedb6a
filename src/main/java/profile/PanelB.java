/*
 * Stateless PanelEvent case, reused via its static INSTANCE constant.
 */
package profile;

public final class PanelB extends PanelEvent {
    public static final PanelB INSTANCE = new PanelB();
}
