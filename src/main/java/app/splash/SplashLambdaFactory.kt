package app.splash

import app.data.LoadedValue
import app.deferred.DeferredCall
import feature.wish.BalanceState
import kotlin.jvm.internal.Lambda

// Shared no-argument lambda; kind 0 reads the splash feature state, any other kind runs a deferred call.
class SplashLambdaFactory(val target: Any, val kind: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            // Reads the lateinit feature, so this must only be invoked after attachNode has
            // assigned it.
            0 -> (target as SplashRibNode).feature.state as BalanceState
            else -> {
                val call = target as DeferredCall
                call.factory.invoke(call.argument) as LoadedValue
            }
        }
    }
}
