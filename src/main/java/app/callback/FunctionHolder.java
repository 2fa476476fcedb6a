/*
 * Wraps a single Kotlin one-argument function so that it can be passed around as a plain object.
 */
package app.callback;

import kotlin.jvm.functions.Function1;

public final class FunctionHolder {
    public final Function1 function;

    public FunctionHolder(Function1 function1) {
        this.function = function1;
    }
}
