/*
 * Base for flag sets exposing an int value; toString returns the subclass's simple name.
 */
package app.flags;

public abstract class Flags {

    public abstract int value();

    @Override
    public final String toString() {
        return getClass().getSimpleName();
    }

}
