/*
 * Loading still running; holds its Disposable and whether it may be replaced.
 */
package app.search

import io.reactivex.disposables.Disposable

class InProgressResult(val disposable: Disposable, val replaceable: Boolean) : FieldValue()
