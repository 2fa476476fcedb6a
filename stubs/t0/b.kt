/*
 * Stand-in for Badoo MVICore's Middlewares (its global list of middleware configurations), which no registry
 * serves, as R8 shrank it: t0.b, the list a. The application adds its configurations at start; the binder
 * (com.badoo.mvicore.binder.Connection) wraps each consumer it connects with every configuration.
 */
package t0

import io.reactivex.functions.Consumer

object b {
    @JvmField
    val a: MutableList<a_2> = ArrayList()

    /** [consumer] wrapped by every configuration in [a], in the order they were added. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> wrap(consumer: Consumer<in T>): Consumer<in T> =
        a.fold(consumer as Consumer<Any?>) { wrapped, configuration -> configuration.applyOn(wrapped) } as Consumer<in T>
}
