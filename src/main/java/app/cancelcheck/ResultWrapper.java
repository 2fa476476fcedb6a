/*
 * CancelCheckWish case wrapping one CopyCheckModel that is fixed at construction.
 */
package app.cancelcheck;

import payment.copy.CopyCheckModel;

public final class ResultWrapper extends CancelCheckWish {
    public final CopyCheckModel value;

    public ResultWrapper(CopyCheckModel value) {
        super();
        this.value = value;
    }
}
