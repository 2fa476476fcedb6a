/*
 * Field-less ModelBase subtype with a ready-made shared value in Instance.
 */
package app.bankaccount2;

public final class ModelItem extends ModelBase {
    public static final ModelItem Instance = new ModelItem();
}
