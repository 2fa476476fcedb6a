/*
 * Builds screens that need data carried by the route. Kind 0 expects an EditBankRequisites route
 * and kind 1 a VerifyByCodeword route. Any other kind takes a BottomSheetDialog and points its
 * factory at a kind 1 copy of itself. If the route type or the argument type does not fit the
 * kind, the casts throw ClassCastException.
 */
package app.navigation

import app.model2.ErrorState2
import app.model2.ProfileFlagPayload
import app.model2.StrategyPayload
import app.view.ChangeStrategy
import app.view.ViewNode
import bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Lambda
import app.rib.nodes.ScreenNode
import rib.build.BuildContext

// kind selects the screen built for the route or the dialog factory installed for it
class RouteFactoryFunction(
    private val router: NavigationRouter,
    private val route: DecorationUpdateScope,
    private val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    private fun createBankInputScreen(
        buildContext: BuildContext
    ): Any? {
        // The bank input screen is always built with asBottomSheet set to true, whatever plugin
        // hosts it.
        val data = route as EditBankRequisites
        return (router.bankDataInputProvider.get() as ViewNode).build(
            buildContext = buildContext,
            payload = ChangeStrategy(
                bankName = data.bankName,
                bic = data.bic,
                account = data.account,
                asBottomSheet = true
            )
        )
    }

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> createBankInputScreen(p1 as BuildContext)
        1 -> {
            val buildContext = p1 as BuildContext
            // The verification screen gets the route's profile, always with enabled set to false,
            // and the result is cast to ScreenNode.
            val data = route as VerifyByCodeword
            (router.verificationProvider.get() as ErrorState2)
                .build(
                    buildContext,
                    StrategyPayload(
                        ProfileFlagPayload(data.profile, enabled = false)
                    )
                ) as ScreenNode
        }
        else -> {
            // This branch returns Unit, because it only wires the dialog; the dialog's later call
            // to the kind 1 factory builds the screen.
            val bottomSheet = p1 as BottomSheetDialog
            bottomSheet.factory = RouteFactoryFunction(
                router = router,
                route = route,
                kind = 1
            )
            Unit
        }
    }
}
