/*
 * Abstract store base that forwards initial state, bootstrapper provider, reducer, news publisher
 * and materializer unchanged to BaseStore, adding nothing itself.
 */
package app.rx;

import kotlin.jvm.functions.Function3;
import store.BaseStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class StateHolder extends BaseStore {

    public StateHolder(Object initialState, Function0 bootstrapperProvider, Function2 reducer, Function2 newsPublisher, Function3 materializerFunction) {
        super(initialState, bootstrapperProvider, reducer, newsPublisher, materializerFunction);
    }
}
