/*
 * PanelEvent case without fields or a shared instance; each construction makes a new object.
 */
package profile;

public final class PanelE extends PanelEvent {
}
