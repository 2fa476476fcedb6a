/*
 * Field-less AccountAction subtype with a ready-made shared value in Instance.
 */
package app.bankaccount2;

public final class ModelNone extends AccountAction {
    public static final ModelNone Instance = new ModelNone();
}
