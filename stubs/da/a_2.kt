// Stand-in for RxJava 2's CancellableDisposable under the shrunk name da.a_2 that the first commit uses: a
// disposable that cancels its Cancellable once, when first disposed (a type alias of RxJava's own).
package da

typealias a_2 = io.reactivex.internal.disposables.CancellableDisposable
