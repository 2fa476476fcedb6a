/*
 * Effect pairing text with a request Disposable; it is stored as Loading in the field state.
 */
package app.promocode2

import io.reactivex.disposables.Disposable

class PromoTextInputEffect(val text: String, val disposable: Disposable) : LoadingLayoutConfiguration()
