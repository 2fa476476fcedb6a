/*
 * Builds the registration root node from two parts: a router that creates each child rib, and
 * RegistrationRib2, which reacts to those children's news. The two are joined through shared
 * relays and one backstack. Each child builder provider gets one relay to publish into, and
 * RegistrationRib2 receives the same relay objects to observe. Matching these arguments is what
 * routes a child's output to its handler.
 */
package registration2

import app.observable.ActionsObservable
import androidx.camera.core.processing.g_2
import app.bytes.ComponentFactoryProvider
import app.di3.MessagingHolder
import app.download.BuildParams
import app.edo.signing.AddressBuilderProvider
import app.model.ChildNode
import app.region.input.LoadingLayoutBuilderProvider
import app.backstack.Backstack
import app.news.NewsConsumer
import app.relay.ActionsRibNews
import app.model.ChildNode as ComponentNode
import app.payload.RibBuilder as CallBox

/**
 * Constructor dependencies are passed on to the child providers and to RegistrationRib2; the
 * relays are the only other state this class keeps.
 */
class RegistrationRib(
    private val registrationComponentFactoryProvider: ComponentFactoryProvider,
    private val registrationChildRibs: MessagingHolder,
    private val registrationRibNewsConsumer: NewsConsumer,
    private val registrationRibActions: ActionsObservable,
) : CallBox() {

    /**
     * Each child flow has one relay, created once per RegistrationRib, so every node built by the
     * same instance reuses these relay objects.
     */
    private val registrationRelay = ActionsRibNews.create()
    private val passwordRelay = ActionsRibNews.create()
    private val emailRelay = ActionsRibNews.create()
    private val photoRelay = ActionsRibNews.create()
    private val securityRelay = ActionsRibNews.create()
    private val passwordAuthRelay = ActionsRibNews.create()
    /**
     * identityRelay and documentRelay both go to the pin-auth provider; RegistrationRib2 takes the
     * first as authByPinNewsSource and the second as authByPinActionsConsumer.
     */
    private val identityRelay = ActionsRibNews.create()
    private val documentRelay = ActionsRibNews.create()

    /**
     * Returns a node whose children are, in order, the router and RegistrationRib2, built with the
     * same buildParams.
     */
    override fun build(buildParams: BuildParams): ComponentNode {
        // One backstack, starting at Completed, is handed to both the router and RegistrationRib2,
        // so both work on the same navigation history.
        val backstack = Backstack(Completed, buildParams)
        // The two RegistrationChildProvider entries pass 0 and 1, which give the security steps
        // builder and the password authorization builder respectively.
        return ChildNode(
            buildParams,
            null,
            listOf(
                AuthRouter(
                    buildParams = buildParams,
                    backStack = backstack,
                    loadingLayoutBuilderProvider = LoadingLayoutBuilderProvider(registrationChildRibs, 2),
                    ribPhoneBuilderProvider = AddressBuilderProvider(
                        registrationComponentFactoryProvider,
                        registrationRelay,
                        24
                    ),
                    ribGalsaRaProvider = LoadingLayoutBuilderProvider(registrationChildRibs, 1),
                    ribConfirmBySmsBuilderProvider = AddressBuilderProvider(
                        registrationComponentFactoryProvider,
                        passwordRelay,
                        25
                    ),
                    ribPromoCodeBuilderProvider = AddressBuilderProvider(
                        registrationComponentFactoryProvider,
                        emailRelay,
                        26
                    ),
                    ribRootRegionBuilderProvider = g_2(
                        registrationComponentFactoryProvider,
                        registrationChildRibs,
                        photoRelay,
                        4
                    ),
                    ribSecurityStepsBuilderProvider = RegistrationChildProvider(
                        registrationChildRibs,
                        securityRelay,
                        0
                    ),
                    ribAuthByPasswordForRegistrationRib = RegistrationChildProvider(
                        registrationChildRibs,
                        passwordAuthRelay,
                        1
                    ),
                    ribAuthByPinProvider = g_2(
                        registrationChildRibs,
                        identityRelay,
                        documentRelay,
                        5
                    ),
                ),
                RegistrationRib2(
                    backStack = backstack,
                    phoneInputNewsObservable = registrationRelay,
                    confirmPhoneBySmsNewsObservable = passwordRelay,
                    promoCodeNewsObservable = emailRelay,
                    regionNewsObservable = photoRelay,
                    securityStepsRibNews = securityRelay,
                    authByPinNewsSource = identityRelay,
                    registrationRibNewsActions = registrationRibActions,
                    authByPasswordRibNews = passwordAuthRelay,
                    authByPinActionsConsumer = documentRelay,
                    registrationRibNewsConsumer = registrationRibNewsConsumer,
                    buildParams = buildParams,
                    registrationComponentFactoryProvider = registrationComponentFactoryProvider
                )
            ),
            "RibRootRegistrationBuilder",
            false
        )
    }
}
