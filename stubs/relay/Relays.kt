/*
 * Stand-ins for RxRelay 2's shrunk names as the root activity gives them: relay.RelaySource (a new
 * PublishRelay) and relay.AllPermissionsConfiguration (a relay made safe for calls from several threads,
 * RxRelay's SerializedRelay). Hand on to RxRelay 2.
 */
package relay

import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay

/** A new relay that hands each value to the observers subscribed at that moment. */
@Suppress("FunctionName")
fun RelaySource(): PublishRelay<Any> = PublishRelay.create()

/** [relay], serialized: values accepted from several threads reach observers one at a time. */
@Suppress("FunctionName")
fun AllPermissionsConfiguration(relay: Relay<Any>): Relay<Any> = relay.toSerialized()
