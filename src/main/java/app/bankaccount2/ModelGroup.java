/*
 * Field-less ModelBase subtype with a ready-made shared value in Instance.
 */
package app.bankaccount2;

public final class ModelGroup extends ModelBase {
    public static final ModelGroup Instance = new ModelGroup();
}
