/*
 * Stateless FileSelectorGalleryEvent singleton; all uses share INSTANCE.
 */
package app.valvono;

public final class InstanceA extends FileSelectorGalleryEvent {
    public static final InstanceA INSTANCE = new InstanceA();
}
