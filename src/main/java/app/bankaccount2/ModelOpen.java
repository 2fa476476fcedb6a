/*
 * Field-less AccountResult subtype with a ready-made shared value in Instance.
 */
package app.bankaccount2;

public final class ModelOpen extends AccountResult {
    public static final ModelOpen Instance = new ModelOpen();
}
