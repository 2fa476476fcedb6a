/*
 * Stateless PanelEvent case; callers reuse the single INSTANCE constant.
 */
package profile;

public final class PanelD extends PanelEvent {
    public static final PanelD INSTANCE = new PanelD();
}
