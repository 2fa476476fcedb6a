/*
 * IntSource whose getValue returns the value field, which the constructor fixes at 1.
 */
package app.source;

public final class OneSource extends IntSource {

    public final int value;

    public OneSource() {
        super();
        this.value = 1;
    }

    @Override
    public final int getValue() {
        return value;
    }
}
