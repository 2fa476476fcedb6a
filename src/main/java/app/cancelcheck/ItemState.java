/*
 * CancelCheckNews case carrying one CopyCheckModel, set in the constructor and never reassigned.
 */
package app.cancelcheck;

import payment.copy.CopyCheckModel;

public final class ItemState extends CancelCheckNews {
    public final CopyCheckModel value;

    public ItemState(CopyCheckModel value) {
        super();
        this.value = value;
    }
}
