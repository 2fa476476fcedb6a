/*
 * Field-less FileSelectorEvent subtype with a ready-made shared value in Instance.
 */
package app.core;

public final class EmptyEntity extends FileSelectorEvent {
    public static final EmptyEntity Instance = new EmptyEntity();
}
