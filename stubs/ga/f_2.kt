// Stand-in for RxJava 2's EmptyCompletableObserver under the shrunk name ga.f_2 that the first commit subscribes
// with: a completable observer that ignores completion and hands errors to RxJava's error handler (a type alias
// of RxJava's own).
package ga

typealias f_2 = io.reactivex.internal.observers.EmptyCompletableObserver
