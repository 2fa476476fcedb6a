/*
 * Stateless BaseModel subtype reached through its shared INSTANCE field.
 */
package checks;

public final class TimeoutModel extends BaseModel {

    public static final TimeoutModel INSTANCE = new TimeoutModel();
}
