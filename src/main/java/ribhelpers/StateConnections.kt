package ribhelpers

import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * The binding of a feature's states ([pair]'s first, an ObservableSource of them) to a view
 * ([pair]'s second): the view gets the state the feature holds when bound, then each new one, and
 * none twice in a row.
 */
@Suppress("UNCHECKED_CAST")
fun asStateConnection(pair: Pair<*, *>): Pair<*, *> =
    Observable.wrap(pair.first as ObservableSource<Any>).distinctUntilChanged() to pair.second
