/*
 * RxJava 2's Observable under the shrunk name the file selector's actor (actions2.FileSelectorActor)
 * gives the stream of its effects.
 */
package app.stream

typealias ObservableResult = io.reactivex.Observable<Any>
