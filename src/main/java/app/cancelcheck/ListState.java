/*
 * CancelCheckNews case that keeps the caller's raw List reference itself.
 */
package app.cancelcheck;

import java.util.List;

public final class ListState extends CancelCheckNews {
    public final List value;

    public ListState(List value) {
        super();
        this.value = value;
    }
}
