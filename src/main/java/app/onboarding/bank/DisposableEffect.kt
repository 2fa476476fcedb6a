/*
 * Effect holding a running load's Disposable, which StateReducer records as Loading.
 */
package app.onboarding.bank

import io.reactivex.disposables.Disposable

class DisposableEffect(val disposable: Disposable) : BankEffect()
