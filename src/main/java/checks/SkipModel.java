/*
 * Stateless BaseModel subtype reached through its shared INSTANCE field.
 */
package checks;

public final class SkipModel extends BaseModel {

    public static final SkipModel INSTANCE = new SkipModel();
}
