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
import signing3.CallBox

/**
 * Registration root node: an AuthRouter that builds each child screen plus a
 * RegistrationInteractor wired to the same relays.
 */
class RegistrationRib(
    private val registrationComponentFactoryProvider: ComponentFactoryProvider,
    private val registrationChildRibs: MessagingHolder,
    private val registrationRibNewsConsumer: NewsConsumer,
    private val registrationRibActions: ActionsObservable,
) : CallBox() {

    /**
     * One relay per child: each instance goes both to that child's builder and to the interactor.
     * They belong to the rib, so every build call reuses them.
     */
    private val registrationRelay = ActionsRibNews.create()
    private val passwordRelay = ActionsRibNews.create()
    private val emailRelay = ActionsRibNews.create()
    private val photoRelay = ActionsRibNews.create()
    private val securityRelay = ActionsRibNews.create()
    /**
     * Feeds the password authorization child, kept apart from passwordRelay used for password
     * creation.
     */
    private val passwordAuthRelay = ActionsRibNews.create()
    private val identityRelay = ActionsRibNews.create()
    /**
     * Given to the identity confirmation builder alongside identityRelay.
     */
    private val documentRelay = ActionsRibNews.create()

    /**
     * For RegistrationChildProvider the last argument 0 builds security steps and 1 builds
     * password authorization.
     */
    override fun build(buildParams: BuildParams): ComponentNode {
        // Router and interactor receive this one backstack instance, which starts at Completed.
        val backstack = Backstack(Completed, buildParams)
        return ChildNode(
            buildParams,
            null,
            listOf(
                AuthRouter(
                    buildParams = buildParams,
                    backstack = backstack,
                    loadingBuilder = LoadingLayoutBuilderProvider(registrationChildRibs, 2),
                    welcomeBuilder = AddressBuilderProvider(
                        registrationComponentFactoryProvider,
                        registrationRelay,
                        24
                    ),
                    registrationBuilder = LoadingLayoutBuilderProvider(registrationChildRibs, 1),
                    passwordCreateBuilder = AddressBuilderProvider(
                        registrationComponentFactoryProvider,
                        passwordRelay,
                        25
                    ),
                    emailCreateBuilder = AddressBuilderProvider(
                        registrationComponentFactoryProvider,
                        emailRelay,
                        26
                    ),
                    photoAddBuilder = g_2(
                        registrationComponentFactoryProvider,
                        registrationChildRibs,
                        photoRelay,
                        4
                    ),
                    securityStepsBuilder = RegistrationChildProvider(
                        registrationChildRibs,
                        securityRelay,
                        0
                    ),
                    passwordAuthorizationBuilder = RegistrationChildProvider(
                        registrationChildRibs,
                        passwordAuthRelay,
                        1
                    ),
                    identityConfirmationBuilder = g_2(
                        registrationChildRibs,
                        identityRelay,
                        documentRelay,
                        5
                    ),
                ),
                RegistrationInteractor(
                    backstack = backstack,
                    registrationRelay = registrationRelay,
                    passwordRelay = passwordRelay,
                    emailRelay = emailRelay,
                    photoRelay = photoRelay,
                    securityRelay = securityRelay,
                    identityRelay = identityRelay,
                    ribActions = registrationRibActions,
                    passwordAuthRelay = passwordAuthRelay,
                    documentRelay = documentRelay,
                    newsConsumer = registrationRibNewsConsumer,
                    buildParams = buildParams,
                    componentFactoryProvider = registrationComponentFactoryProvider
                )
            ),
            "RibRootRegistrationBuilder",
            false
        )
    }
}
