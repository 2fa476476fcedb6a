/*
 * Effect wrapping an Rx Disposable, from which VerificationReducer derives no follow-up wish.
 */
package app.timeout

import io.reactivex.disposables.Disposable

class DisposableEffect(val disposable: Disposable) : CodewordEffect()
