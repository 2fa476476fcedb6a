// Stand-in for RxJava 2's Disposable under the shrunk name ba.c_2 that the first commit uses (a type alias).
package ba

typealias c_2 = io.reactivex.disposables.Disposable
