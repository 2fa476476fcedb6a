/*
 * Creates a view for one of five builders, chosen by kind. For each kind, the owner and context
 * are cast to the builder type and Deps that kind expects, so a wrong pair throws
 * ClassCastException. Kind 0 and the fallback first create a scope from the builder's dependency
 * provider with the context's lifecycle, then take their dependencies from a component in that
 * scope's graph. Kinds 1 to 3 pass one field of their builder straight to the view.
 */
package app.events

import chat.util.ChatHelpers

class ComponentFactory(
    val owner: ChatHelpers,
    val kind: Int,
) : ViewFactory {
    override fun invoke(context: Any?): Any? {
        // Any kind outside 0 to 3 takes the splash branch, so it needs a ScreenNode owner.
        when (kind) {
            0 -> {
                owner as ComponentBuilder
                context as Deps
                // The scope is made from context.lifecycle, and its key selects which component
                // the graph's galsaRaProvider returns below.
                val scope =
                    (
                        (owner.accountComponentFactoryProvider as DependencyProvider)
                            .create(context.lifecycle) as GalsaRaScope
                    ).scope
                // The view gets the parent and the dependencies of the GalsaRaComponent that is
                // provided for the scope's key.
                return GalsaRaRib(
                    context.parent,
                    (
                        scope.graph.galsaRaProvider.value
                            .provide(scope.key) as GalsaRaComponent
                    ).dependencies.value,
                )
            }
            1 -> {
                owner as PasswordAuthBuilder
                context as Deps
                return PasswordEnterView(
                    context.parent,
                    owner.forgotPasswordHandler,
                )
            }
            2 -> {
                owner as UserNotRegisteredRibBuilder
                context as Deps
                return NotRegisteredView(
                    context.parent,
                    owner.newsConsumer,
                )
            }
            3 -> {
                owner as PinAuthBuilder
                context as Deps
                return PinRib(
                    context.parent,
                    owner.authByPinNewsConsumer,
                )
            }
            else -> {
                owner as ScreenNode
                context as Deps
                val lifecycle = context.lifecycle
                // The lifecycle is read once and used twice: it creates the SplashScope here and
                // is handed to the view below.
                val scope =
                    (
                        (owner.componentFactoryProvider as DependencyProvider)
                            .create(lifecycle) as SplashScope
                    ).scope
                // The news consumer comes from the SplashComponent that the graph's splashProvider
                // gives for the scope key.
                return SplashView(
                    parent = context.parent,
                    splashRibNewsConsumer =
                        (
                            scope.graph.splashProvider()
                                .provide(scope.key) as SplashComponent
                        ).splashRibNewsConsumer(),
                    lifecycle = lifecycle,
                )
            }
        }
    }
}
