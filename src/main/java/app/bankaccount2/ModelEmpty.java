/*
 * Field-less ModelBase subtype with a ready-made shared value in Instance.
 */
package app.bankaccount2;

public final class ModelEmpty extends ModelBase {
    public static final ModelEmpty Instance = new ModelEmpty();
}
