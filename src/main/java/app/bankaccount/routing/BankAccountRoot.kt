package app.bankaccount.routing

import app.edo.signing.AddressBuilderProvider
import app.navigation.BankDataInputRibProvider
import app.navigation.DashboardChildRibProvider
import bottomsheet.BottomSheetDialogSpec
import ui.dialog.BottomSheetDialogPlugin

/**
 * Maps each RouteBase subtype to its child. The when is an expression, so a new route subtype
 * needs a branch here.
 */
class BankAccountRoot(
    buildParams: xg.d_2,
    routingSource: u1.d_2,
    ribProfileBuilderProvider: AddressBuilderProvider,
    rootBankRequisitesBuilderProvider: ChildRibSupplier,
    rootEdoBuilderProvider: BankDataInputRibProvider,
    rootSettingsBuilderProvider: DashboardChildRibProvider,
    rootPermissionsBuilderProvider: ChildRibSupplier,
    rootLegalDocsBuilderProvider: ChildRibSupplier
) : s1.d_2(buildParams, routingSource) {

    val profileBuilderProvider: xa.a_2 = ribProfileBuilderProvider
    val bankRequisitesBuilderProvider: xa.a_2 = rootBankRequisitesBuilderProvider
    val edoBuilderProvider: xa.a_2 = rootEdoBuilderProvider
    val settingsBuilderProvider: xa.a_2 = rootSettingsBuilderProvider
    val permissionsBuilderProvider: xa.a_2 = rootPermissionsBuilderProvider
    val legalDocsBuilderProvider: xa.a_2 = rootLegalDocsBuilderProvider

    /**
     * The routing value is cast to RouteBase and throws ClassCastException for any other type. The
     * trailing number differs per branch: RootFeatureFactory takes 1 to 5 and RootBindingFactory 0
     * to 2, each paired with one route.
     */
    override fun c(routing: o1.c_2): r1.b =
        when (val route = routing.d as RouteBase) {
            is ProfileRoute -> {
                // Only the profile route is wrapped as a bottom sheet; every other branch hands
                // its factory to n7.b.p.
                BottomSheetDialogPlugin(
                    BottomSheetDialogSpec(RootFeatureFactory(this, route, 1))
                )
            }
            is RequisitesRoute -> {
                n7.b.p(RootFeatureFactory(this, route, 2))
            }
            is WaitingRoute -> {
                n7.b.p(RootBindingFactory(this, 0))
            }
            is DocumentsSigning -> {
                n7.b.p(RootFeatureFactory(this, route, 3))
            }
            is SettingsRoute -> {
                n7.b.p(RootFeatureFactory(this, route, 4))
            }
            is PermissionsUpdating -> {
                n7.b.p(RootFeatureFactory(this, route, 5))
            }
            is LegalDocsRoute -> {
                n7.b.p(RootBindingFactory(this, 1))
            }
            is NoRoute -> {
                n7.b.p(RootBindingFactory(this, 2))
            }
        }
}
