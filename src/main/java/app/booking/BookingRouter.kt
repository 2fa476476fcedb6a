package app.booking

import app.edo.signing.AddressBuilderProvider
import bottomsheet.BottomSheetDialogSpec
import documents.injection.NewsConsumerSupplier
import ui.dialog.BottomSheetDialogPlugin

class BookingRouter(
    buildParams: xg.d_2,
    routingSource: u1.d_2,
    companySearchBuilderProvider: AddressBuilderProvider,
    serviceBuilderProvider: NewsConsumerSupplier,
) : s1.d_2(buildParams, routingSource, null, 12) {

    /**
     * These are held under the wider type so that FactoryLambda can call get() without the
     * concrete provider class.
     */
    val companySearchBuilderProvider: xa.a_2<*> = companySearchBuilderProvider
    val serviceBuilderProvider: xa.a_2<*> = serviceBuilderProvider

    /**
     * With no else branch, this compiles only while these three cases cover every BookingTarget. A
     * routing value that is not a BookingTarget throws ClassCastException. Kinds 1 and 3 must stay
     * paired with the item type that FactoryLambda later casts to.
     */
    override fun c(routing: o1.c_2): r1.b = when (val target = routing.d as BookingTarget) {
        is EmptyValue -> y4.l_2()
        is CompanySearch -> BottomSheetDialogPlugin(
            dialog = BottomSheetDialogSpec(
                factory = FactoryLambda(
                    screen = this,
                    item = target,
                    kind = 1,
                )
            )
        )
        is ServiceCheck -> BottomSheetDialogPlugin(
            dialog = BottomSheetDialogSpec(
                factory = FactoryLambda(
                    screen = this,
                    item = target,
                    kind = 3,
                )
            )
        )
    }
}
