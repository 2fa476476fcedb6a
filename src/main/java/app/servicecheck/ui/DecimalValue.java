/*
 * ConstraintContentLambda holding one BigDecimal value, set once at construction time.
 */
package app.servicecheck.ui;

import java.math.BigDecimal;

public final class DecimalValue extends ConstraintContentLambda {
    public final BigDecimal value;
    public DecimalValue(BigDecimal value) {
        this.value = value;
    }
}
