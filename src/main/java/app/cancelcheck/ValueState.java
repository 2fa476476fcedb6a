/*
 * CancelCheckEffect case carrying a single CopyCheckModel that cannot be reassigned.
 */
package app.cancelcheck;

import payment.copy.CopyCheckModel;

public final class ValueState extends CancelCheckEffect {
    public final CopyCheckModel value;

    public ValueState(CopyCheckModel value) {
        super();
        this.value = value;
    }
}
