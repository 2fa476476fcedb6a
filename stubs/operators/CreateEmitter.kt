// The emitter of RxJava 2's Observable.create (ObservableCreate.CreateEmitter, not public) under the name the first
// commit casts to (operators.CreateEmitter, also la.CreateEmitter): RxJava's ObservableEmitter, by type alias.
package operators

typealias CreateEmitter = io.reactivex.ObservableEmitter<Any?>
