/*
 * Holds one shared DefaultModel, a ModelEvent subtype, created at class initialization.
 */
package app.model4;

public final class DefaultModel extends ModelEvent {

    public final static DefaultModel instance;

    static {
        instance = new DefaultModel();
    }
}
