package app.event4

import android.content.DialogInterface
import android.net.Uri
import android.view.LayoutInflater
import app.logging.logError
import app.news.NewsConsumer
import app.provider.ActivityProvider
import app.registration2.ErrorEffect
import app.registration2.JsonValue
import app.registration2.StringValue
import dialogs.ActionClickListener
import errors.ErrorHandler
import errors2.TitledError
import modal.ModalDialog
import modal.ModalDialogModel
import ru.mirorio.design.databinding.LayoutModalDialogBinding
import ru.mirorio.network.exceptions.fns.FnsInternalException
import ru.mirorio.network.exceptions.fns.FnsPartnerDenyException
import ru.mirorio.network.exceptions.fns.PermissionNotGrantedException
import ru.mirorio.network.exceptions.fns.TaxpayerUnregisteredException
import ru.mirorio.network.exceptions.fns.ValidationErrorException
import ru.mirorio.onboarding.repository.exception.FnsDuplicateCheckException
import ru.mirorio.onboarding.repository.exception.FnsInvalidCustomerDescriptionCheckException
import ru.mirorio.onboarding.repository.exception.FnsInvalidHashCheckException
import ru.mirorio.onboarding.repository.exception.FnsOtherUnregistrationException
import ru.mirorio.onboarding.repository.exception.FnsTaxpayerAlreadyUnregistredException
import ru.mirorio.onboarding.repository.exception.FnsTempRegistrationException
import ru.selnotix.sol.R

/**
 * The dashboard view's news (DashboardInteractor binds the feature's news to it). An [ErrorEffect]
 * shows its cause: a refusal of the tax service as a dialog (with the step that solves it where
 * there is one), any other error as the activity's error banner. A [StringValue] opens the
 * product page it names in a custom tab. Other news belong to the screen's parent.
 */
class DashboardNewsConsumer(private val rib: DashboardRibView) : NewsConsumer {

    override fun accept(news: Any) {
        when (val action = news as JsonValue) {
            is ErrorEffect -> showError(action.cause)
            is StringValue -> {
                // A malformed link or no app to open it is logged; the screen stays.
                try {
                    rib.chatIntent.launchUrl(ActivityProvider.contextOf(rib), Uri.parse(action.value))
                } catch (error: Exception) {
                    logError(rib, error, "Ошибка при открытии продукта")
                }
            }
            else -> Unit
        }
    }

    private fun showError(cause: Throwable) {
        val anchorView = rib.errorStateHolder.value.view
        val context = anchorView.context
        if (!isFnsError(cause)) {
            (ActivityProvider.activityOf(anchorView) as? ErrorHandler)?.showError(cause)
            return
        }
        val titled = cause as TitledError
        var closeButtonText = context.getString(R.string.fns_error_cancel_button)
        // Only the unregistered-taxpayer and permission refusals can be solved from here; the first
        // also closes the dialog when solved.
        val solveButtonText: String? = when (cause) {
            is TaxpayerUnregisteredException -> context.getString(R.string.fns_error_solve_button_selfwork)
            is PermissionNotGrantedException -> context.getString(R.string.fns_error_solve_button_rights)
            else -> null
        }
        if (solveButtonText != null) {
            closeButtonText = context.getString(R.string.fns_error_close_button)
        }
        val closeAfterSolve = cause is TaxpayerUnregisteredException
        val model = ModalDialogModel(
            header = titled.title?.takeIf { it.isNotEmpty() },
            mainText = cause.message?.takeIf { it.isNotEmpty() },
            positiveButtonText = solveButtonText,
            positiveButtonOnClickListener = solveButtonText?.let {
                ActionClickListener(DashboardSelectHandler(rib, 0), closeAfterSolve)
            },
            negativeButtonText = closeButtonText,
            negativeButtonOnClickListener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
            neutralButtonText = null,
            neutralButtonOnClickListener = null,
            isCancelable = true,
            isHorizontalButtons = false,
        )
        val dialog = ModalDialog(context)
        dialog.binding = LayoutModalDialogBinding.inflate(LayoutInflater.from(context))
        dialog.model = model
        dialog.show()
    }

    /** The tax service's refusals: they carry a title and message meant for the user. */
    private fun isFnsError(cause: Throwable): Boolean =
        cause is TaxpayerUnregisteredException || cause is PermissionNotGrantedException ||
            cause is FnsInternalException || cause is ValidationErrorException ||
            cause is FnsInvalidHashCheckException || cause is FnsDuplicateCheckException ||
            cause is FnsInvalidCustomerDescriptionCheckException || cause is FnsPartnerDenyException ||
            cause is FnsTempRegistrationException || cause is FnsTaxpayerAlreadyUnregistredException ||
            cause is FnsOtherUnregistrationException
}
