package app.servicecheck.store

internal class ServiceCheckActor : (ServicePaymentState, DecorationContent) -> Any {
    /**
     * Answers InitialWish with InitialEffect and never reads state.
     */
    override fun invoke(state: ServicePaymentState, action: DecorationContent) = when (action) {
        is InitialWish -> com.bumptech.glide.b.y(InitialEffect)
    }
}
