// The shrunk name ba.b that the first commit gives the group of a download's disposables (disposables.DisposableGroup).
package ba

typealias b = disposables.DisposableGroup
