package pinscope

import app.di3.AppComponent
import app.di3.MessagingHolder
import app.di3.ScopedInstance
import app.di3.ScopedStoreAccessor
import pin.PinAuthManager

/**
 * The PIN sign-in's component: the session's PIN service ([pinAuthComponent]) and, through
 * [appComponent], the app's services (the biometric one).
 */
class PinScopeComponent(val appComponent: ScopedStoreAccessor) {

    /** The PIN service of the session that the PIN unlocks. */
    fun pinAuthComponent(): PinAuthManager = appComponent.ssoService().jwtRepository.pinService

    companion object {

        /** The PIN sign-in's scope over the app component that [holder] carries. */
        fun scopeOf(holder: MessagingHolder): ScopedInstance =
            ScopedInstance { key -> PinScopeComponent(ScopedStoreAccessor(holder.messagingHandler.d as AppComponent, key)) }
    }
}
