/*
 * Stateless BaseModel subtype reached through its shared INSTANCE field.
 */
package checks;

public final class CancelledModel extends BaseModel {

    public static final CancelledModel INSTANCE = new CancelledModel();
}
