/*
 * Stateless BaseModel subtype; callers use its shared INSTANCE field.
 */
package checks;

public final class SuccessModel extends BaseModel {

    public static final SuccessModel INSTANCE = new SuccessModel();
}
