// Stand-in for RxRelay 2's PublishRelay under the shrunk name va.d_2, with the shrunk member names the first
// commit calls: c (accept) and m (subscribe an observer). Hands on to a PublishRelay.
package va

import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observer

class d_2<T : Any> private constructor(private val relay: PublishRelay<T>) : Relay<T>() {

    override fun accept(value: T) = relay.accept(value)

    /** Emits [value] to the current observers (accept). */
    fun c(value: T) = relay.accept(value)

    /** Subscribes [observer] to the values accepted from now on. */
    fun m(observer: Observer<in T>) = subscribe(observer)

    override fun hasObservers(): Boolean = relay.hasObservers()

    override fun subscribeActual(observer: Observer<in T>) = relay.subscribe(observer)

    companion object {
        /** A new relay with no observers. */
        @JvmStatic
        fun <T : Any> create(): d_2<T> = d_2(PublishRelay.create())
    }
}
