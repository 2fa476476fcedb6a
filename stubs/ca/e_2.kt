// Stand-in for RxJava 2's Function under the shrunk name ca.e_2 that the first commit uses (a type alias).
package ca

typealias e_2<T, R> = io.reactivex.functions.Function<T, R>
