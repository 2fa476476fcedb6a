/*
 * Stateless NewsEvent subtype reached through its shared INSTANCE field.
 */
package checks;

public final class ErrorModel extends NewsEvent {

    public static final ErrorModel INSTANCE = new ErrorModel();
}
