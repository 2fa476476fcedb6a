// Stand-in for the shrinker's consumer adapter that the first commit names filedownload.ConsumerAdapter (the
// Consumer counterpart of androidx.activity.result.a_2): hands one of the app's Kotlin functions on to RxJava 2 as
// a Consumer.
package filedownload

import io.reactivex.functions.Consumer

/**
 * [function] as an Rx callback: each value (an item or an error) is handed to it and what it gives is dropped.
 * [kind] numbered the lambda class that the shrinker merged into this one; every kind hands its value on the same way.
 */
class ConsumerAdapter(private val function: (Any) -> Any?, @Suppress("unused") private val kind: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        function(value)
    }
}
