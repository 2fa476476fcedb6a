/*
 * Field-less AccountResult subtype with a ready-made shared value in Instance.
 */
package app.bankaccount2;

public final class ModelRecord extends AccountResult {
    public static final ModelRecord Instance = new ModelRecord();
}
