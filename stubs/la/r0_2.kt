// The shrunk name la.r0_2 of RxJava 2's Observable, as the onboarding root's actor names the type of a stream
// delivered on the main thread.
package la

typealias r0_2<T> = io.reactivex.Observable<T>
