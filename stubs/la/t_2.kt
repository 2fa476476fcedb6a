// The shrunk name la.t_2 of the per-item callback operator that the stubs write as observables.DoOnEachObservable.
package la

typealias t_2<T> = observables.DoOnEachObservable<T>
