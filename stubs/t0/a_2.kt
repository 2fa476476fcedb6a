/*
 * Stand-in for Badoo MVICore's MiddlewareConfiguration (com.badoo.mvicore.consumer.middlewareconfig), which no
 * registry serves, as R8 shrank it: t0.a_2 (its always-true wrapping condition dropped) holds the middleware
 * factories that wrap every consumer a binder connects (see t0.b).
 */
package t0

import io.reactivex.functions.Consumer

class a_2(private val factories: List<(Consumer<Any?>) -> Consumer<Any?>>) {

    /** [consumer] wrapped by each factory in turn, the first one innermost. */
    fun applyOn(consumer: Consumer<Any?>): Consumer<Any?> =
        factories.fold(consumer) { wrapped, factory -> factory(wrapped) }
}
