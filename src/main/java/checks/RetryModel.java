/*
 * Stateless BaseModel subtype; callers use its shared INSTANCE field.
 */
package checks;

public final class RetryModel extends BaseModel {

    public static final RetryModel INSTANCE = new RetryModel();
}
