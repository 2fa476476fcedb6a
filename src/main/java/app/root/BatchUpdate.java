package app.root;

import callbacks.MaterializerFunction;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Adds nothing to BaseStore. All six arguments pass straight through in the same order.
 */
public final class BatchUpdate extends store.BaseStore {
    public BatchUpdate(Object obj, Function0 function0, Function2 function2, Function2 function22, MaterializerFunction materializerFunction, int i) {
        super(obj, function0, function2, function22, materializerFunction, i);
    }
}
