/*
 * Stateless NewsEvent subtype; callers use its shared INSTANCE field.
 */
package checks;

public final class LoadingModel extends NewsEvent {

    public static final LoadingModel INSTANCE = new LoadingModel();
}
