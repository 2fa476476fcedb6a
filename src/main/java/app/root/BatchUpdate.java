/*
 * FeatureStore subclass whose constructor passes all six arguments unchanged, in order, to the
 * superclass, adding no state or behavior.
 */
package app.root;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BatchUpdate extends app.store.FeatureStore {
    public BatchUpdate(Object obj, Function0 function0, Function2 function2, Function2 function22, Function3 materializerFunction, int i) {
        super(obj, function0, function2, function22, materializerFunction, i);
    }
}
