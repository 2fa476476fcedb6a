/*
 * Field-less AccountAction subtype with a ready-made shared value in Instance.
 */
package app.bankaccount2;

public final class ModelZero extends AccountAction {
    public static final ModelZero Instance = new ModelZero();
}
