// Stand-in for the observer type that the app's views take in their ActionsObservable.subscribe (a raw
// RxJava 2 Observer in the code this tree came from); no registry serves it under this name.
package app.observable

import io.reactivex.Observer

/** A subscriber to an [ActionsObservable]: an RxJava 2 observer of any value. */
typealias RibEvent = Observer<in Any>
