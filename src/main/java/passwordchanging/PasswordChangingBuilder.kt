/*
 * Assembles the password-change node from a single backstack, a router and an interactor, all
 * created with the same build params. The backstack is created with MessageType and handed to both
 * the router and the interactor. The interactor's consumers change the backstack, and the router
 * turns its configurations into bottom-sheet plugins. Each news observable is passed both to a
 * child builder provider and to the interactor, which binds it to a FeatureNewsConsumer in attach.
 */
package passwordchanging

import app.bytes.ComponentFactoryProvider as AccountComponentFactoryProvider
import app.backstack.Backstack
import app.bytes.ComponentFactoryProvider
import app.news.NewsConsumer
import app.download.BuildParams
import app.edo.signing.AddressBuilderProvider
import app.model.ChildNode
import app.model2.SuccessState
import app.model.ChildNode as ComponentNode

internal class PasswordChangingBuilder(
    accountComponentFactoryProvider: AccountComponentFactoryProvider,
    private val changingPasswordNewsConsumer: NewsConsumer
) : SuccessState() {

    private val accountComponentFactoryProvider: ComponentFactoryProvider = accountComponentFactoryProvider

    /**
     * The observables are fields created once per builder, not once per build call, so repeated
     * build calls on one builder share these streams.
     */
    private val ribPasswordVerificationNewsObservable =
        androidx.compose.ui.graphics.f_2.o("create(...)")
    private val ribVerificationByCodewordNewsObservable =
        androidx.compose.ui.graphics.f_2.o("create(...)")
    private val ribNewPasswordNewsObservable =
        androidx.compose.ui.graphics.f_2.o("create(...)")

    override fun build(buildParams: BuildParams): ComponentNode {
        // The router receives this backstack as its routing source, and the interactor receives it
        // to change routes, so both must get the same instance.
        val backstack = Backstack(MessageType, buildParams)
        // Provider arguments follow the router's parameter order: password verification, codeword,
        // ribGalsaRa, new password. The integers passed to AddressBuilderProvider are its own
        // selectors and are passed on unchanged.
        return ChildNode(
            buildParams,
            null,
            listOf(
                PasswordChangingRouter(
                    buildParams,
                    backstack,
                    AddressBuilderProvider(
                        accountComponentFactoryProvider,
                        ribPasswordVerificationNewsObservable,
                        1
                    ),
                    AddressBuilderProvider(
                        accountComponentFactoryProvider,
                        ribVerificationByCodewordNewsObservable,
                        2
                    ),
                    AccountComponentProvider(
                        accountComponentFactoryProvider,
                        0
                    ),
                    AddressBuilderProvider(
                        accountComponentFactoryProvider,
                        ribNewPasswordNewsObservable,
                        3
                    )
                ),
                PasswordChangingInteractor(
                    buildParams = buildParams,
                    backstack = backstack,
                    ribPasswordVerificationNewsObservable = ribPasswordVerificationNewsObservable,
                    ribVerificationByCodewordNewsObservable = ribVerificationByCodewordNewsObservable,
                    ribNewPasswordNewsObservable = ribNewPasswordNewsObservable,
                    changingPasswordNewsConsumer = changingPasswordNewsConsumer
                )
            ),
            "RibPasswordChangingBuilder",
            false
        )
    }

}
