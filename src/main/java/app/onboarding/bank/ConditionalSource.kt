package app.onboarding.bank

import com.bumptech.glide.b
import operators.EmptyCompletable
import reactive.Observable

/**
 * Starts requisites loading with LoadRequisitesAction unless skipLoading is true.
 */
class ConditionalSource(private val skipLoading: Boolean) : () -> Observable<out LoadRequisitesAction> {

    override fun invoke(): Observable<out LoadRequisitesAction> {
        return if (skipLoading) EmptyCompletable.INSTANCE
        else b.y(LoadRequisitesAction)
    }
}
