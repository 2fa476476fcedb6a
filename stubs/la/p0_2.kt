// The shrunk name la.p0_2 of the map / error-to-item operator that the stubs write as app.rx.MappedSingle.
package la

typealias p0_2<R> = app.rx.MappedSingle<R>
