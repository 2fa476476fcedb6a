package app.navigation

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
        // This throws ClassCastException unless route is EditBankRequisites. The router pairs kind
        // 0 only with that route.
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
            // The codeword check (app.profile.VerificationBuilder, job 17) and its payloads
            // (app.model2.StrategyPayload, ProfileFlagPayload) are not in the build yet.
            throw IllegalStateException("app.profile.VerificationBuilder is left out of the build (leave-out.txt)")
        }
        else -> {
            val bottomSheet = p1 as BottomSheetDialog
            // The installed builder shares this route, so the sheet content is built from the same
            // VerifyByCodeword data.
            bottomSheet.factory = RouteFactoryFunction(
                router = router,
                route = route,
                kind = 1
            )
            // An assignment is not an expression in Kotlin, so the branch ends with Unit to give
            // the when a value.
            Unit
        }
    }
}
