/*
 * store.FeatureStore subclass whose constructor forwards all eight arguments, in order, to the
 * superclass. It adds no fields or behavior of its own.
 */
package app.states;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeConfig extends store.FeatureStore {
    public ComposeConfig(Object obj, Function0 function0, Function1 function1, Function2 function2, Function2 function22, Function3 materializerFunction, Function3 materializerFunction2, int i) {
        super(obj, function0, function1, function2, function22, materializerFunction, materializerFunction2, i);
    }
}
