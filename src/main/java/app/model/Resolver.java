/*
 * Contract whose result type comes from the caller's type argument and is bounded by ModelBase.
 */
package app.model;

import kotlin.reflect.KClass;

public interface Resolver {
    <T extends ModelBase> T resolve(KClass<?> state);
}
