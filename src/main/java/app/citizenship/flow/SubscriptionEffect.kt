/*
 * Effect wrapping the Disposable that disposableMapper receives during loading.
 */
package app.citizenship.flow

import app.citizenship.flow.FocusState as Effect
import io.reactivex.disposables.Disposable

class SubscriptionEffect(val disposable: Disposable) : Effect()
