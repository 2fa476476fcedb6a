/*
 * FileSelectorGalleryEvent singleton with no fields, exposed as INSTANCE.
 */
package app.valvono;

public final class InstanceC extends FileSelectorGalleryEvent {
    public static final InstanceC INSTANCE = new InstanceC();
}
