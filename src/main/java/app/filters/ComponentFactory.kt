/*
 * Builds one view or rib for a parent, chosen by the integer type fixed at construction, and
 * serves as a ViewCreator for a ParentLifecycle context. Codes 0 to 28 each map to one class.
 * Every other value, negative ones included, falls through to RefusalByPartnerView, so an unknown
 * code yields a view instead of an error. FilterUtils.createComponentFactory creates it and passes
 * the type straight through.
 */
package app.filters

import app.checks.CheckListView
import app.receipt.ReceiptView
import app.documents3.DocumentsListView
import app.documents7.DocumentsFiltersView
import app.shared.SigningConfirmationRib
import app.passwordui.PasswordRibView
import app.nav2.PasswordVerificationRibView
import app.bridge.LoadingView
import app.notifications2.NotificationsView
import app.docs.DocsListView
import app.event4.DashboardRibView
import app.settings4.SettingsRib
import app.taxes.TaxesRib
import app.servicecheck.ui.ServiceCheckView
import app.checks.create.CreateCheckView
import app.onboarding.address.ManualAddressInputView
import app.onboarding.tax.RalreZaInstallationView
import app.service.CitizenshipRib
import app.auth3.PushPermissionViewImpl
import address.AddressInputView
import bankinput2.BankInputView
import bank.requisites.RequisitesView
import soldania.input.SoldaNiaInputRib
import pdfviewer.PdfViewerRib
import refusal2.RefusalByPartnerView
import verification.CodewordView as VerificationCodewordView
import ui.host.ParentLifecycle
import host.ViewCreator
import ui.permissions.HasAllPermissionsView
import ui.unregistration.UnregistrationView
import profilelist.ProfileListView

/**
 * type is read on every invoke call, so one factory builds the same class each time, but as a new
 * instance.
 */
class ComponentFactory(val type: Int) : ViewCreator<ParentLifecycle, Any> {
    override fun invoke(context: ParentLifecycle): Any {
        return when (type) {
            // Every branch except 28 uses only context.parent and ignores the lifecycle.
            0 -> DocumentsFiltersView(context.parent)
            1 -> DocumentsListView(context.parent)
            2 -> SigningConfirmationRib(context.parent)
            3 -> PdfViewerRib(context.parent)
            // Named in full because VerificationCodewordView, code 7, is a different class with
            // the same simple name, imported under an alias.
            4 -> codeword.CodewordView(context.parent)
            5 -> PasswordRibView(context.parent)
            6 -> PasswordVerificationRibView(context.parent)
            7 -> VerificationCodewordView(context.parent)
            8 -> RequisitesView(context.parent)
            9 -> CreateCheckView(context.parent)
            10 -> CheckListView(context.parent)
            11 -> ServiceCheckView(context.parent)
            12 -> ReceiptView(context.parent)
            13 -> DashboardRibView(context.parent)
            14 -> DocsListView(context.parent)
            15 -> NotificationsView(context.parent)
            16 -> HasAllPermissionsView(context.parent)
            17 -> ProfileListView(context.parent)
            18 -> SettingsRib(context.parent)
            19 -> UnregistrationView(context.parent)
            20 -> TaxesRib(context.parent)
            21 -> LoadingView(context.parent)
            22 -> AddressInputView(context.parent)
            23 -> ManualAddressInputView(context.parent)
            24 -> BankInputView(context.parent)
            25 -> CitizenshipRib(context.parent)
            26 -> SoldaNiaInputRib(context.parent)
            27 -> RalreZaInstallationView(context.parent)
            // The only branch that also passes context.lifecycle to the constructor.
            28 -> PushPermissionViewImpl(context.parent, context.lifecycle)
            else -> RefusalByPartnerView(context.parent)
        }
    }
}
