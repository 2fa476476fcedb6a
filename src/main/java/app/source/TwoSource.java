/*
 * IntSource that always returns the constant 2 and stores no state.
 */
package app.source;

public final class TwoSource extends IntSource {

    @Override
    public final int getValue() {
        return 2;
    }
}
