/*
 * Hand-written instance of the Stringify annotation, usable wherever an annotation object is
 * needed; because Stringify has no members, it equals any Stringify and hashes to 0.
 */
package app.protocol;

import ru.selnotix.library.data.model.adapter.Stringify;

public final class StringifyAnnotation implements Stringify {

    @Override
    public final Class annotationType() {
        return Stringify.class;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof Stringify)) {
            return false;
        }
        Stringify stringify = (Stringify) o;
        return true;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "@ru.selnotix.library.data.model.adapter.Stringify()";
    }
}
