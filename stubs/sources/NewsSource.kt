// Stand-in for RxJava 2's ObservableSource, untyped, under the name the acts list's builder and interactor give
// a source of news (a relay, a feature's news or a feature itself).
package sources

typealias NewsSource = io.reactivex.ObservableSource<*>
