/*
 * Turns the check-creation flow state into the view model the screen renders. It computes the
 * client-type toggle backgrounds, the INN field's text, colors and frame chosen by validity, the
 * formatted date, the service rows with their total, a hint on remaining service slots, and the
 * visibility and enabled flags. Theme colors and strings are resolved against the given Context on
 * each call.
 */
package xn

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import app.chat.util.formatLongDate
import currency.CurrencyFormatter
import app.util4.orEmptyString
import ru.selnotix.sol.R
import payment.copy.IncomeType
import app.createcheck.IncomeState
import ru.selnotix.design.ViewUtils as ChatHelpers
import app.checks.create.CreateCheckViewModel
import app.checks.create.ServiceItem
import java.math.BigDecimal

/**
 * Преобразует состояние потока создания чека в состояние View чека
 */
internal class CheckCreateViewStateMapper(private val context: Context) :
    Function1<IncomeState, CreateCheckViewModel> {

    /**
     * Created once with the mapper and reused on every invoke, both for each service row and for
     * the total.
     */
    private val moneyFormatter = CurrencyFormatter()

    override fun invoke(state: IncomeState): CreateCheckViewModel {
        // Sums the service amounts as BigDecimal starting from zero. An empty list gives 0, and
        // amounts of 100 and 250.50 give exactly 350.50 before formatting.
        val totalSum = state.services
            .fold(BigDecimal.ZERO) { total, service ->
                total + service.amount
            }
        val selectedIncomeBg = R.drawable.bg_toggle_residence_btn_active
        val inactiveIncomeBg = R.drawable.bg_toggle_residence_btn_inactive
        // If incomeType is neither INDIVIDUAL nor LEGAL, both flags are false and both toggles get
        // the inactive background.
        val isIndividual = (state.incomeType == IncomeType.INDIVIDUAL)
        val isLegal = (state.incomeType == IncomeType.LEGAL)
        val individualBtnBg = if (isIndividual) selectedIncomeBg else inactiveIncomeBg
        val legalBtnBg = if (isLegal) selectedIncomeBg else inactiveIncomeBg
        val name = state.nameClient.orEmptyString()

        // The INN field is shown only for a legal client who is entered manually and is not
        // foreign, so a legal, manual, foreign client has it hidden.
        val isLegalManual = isLegal && state.isManualClient && !state.isForeign

        val inn = state.innClient.orEmptyString()

        // A foreign client's INN is never shown as an error, whatever isInnValid holds. The hint
        // color and background below test the same condition, so text, hint and frame switch to
        // the error look together.
        val innTextColor = if (state.isInnValid || state.isForeign) {
            ColorStateList.valueOf(
                ChatHelpers.resolveThemeAttr(
                    R.attr.textPrimary,
                    context
                )
            )
        } else {
            ColorStateList.valueOf(
                ChatHelpers.resolveThemeAttr(
                    R.attr.textNegative,
                    context
                )
            )
        }

        val innHintColor = if (state.isInnValid || state.isForeign) {
            ColorStateList.valueOf(
                ChatHelpers.resolveThemeAttr(
                    R.attr.textDisabled,
                    context
                )
            )
        } else {
            ColorStateList.valueOf(
                ChatHelpers.resolveThemeAttr(
                    R.attr.textNegativeSecondary,
                    context
                )
            )
        }

        val innBg = if (state.isInnValid || state.isForeign) {
            ContextCompat.getDrawable(
                context,
                R.drawable.bg_select_item
            )
        } else {
            ContextCompat.getDrawable(
                context,
                R.drawable.bg_toggle_residence_layout_radius12_error
            )
        }

        val innTitle = if (state.isForeign) {
            context.getString(R.string.check_create_foreign_inn_title)
        } else {
            context.getString(R.string.check_viewer_inn_title)
        }

        val paymentDate = formatLongDate(state.paymentDate)

        val services = state.services
            .map { serviceItem ->
                ServiceItem(
                    id = serviceItem.id,
                    text = serviceItem.name,
                    amount = moneyFormatter.format(serviceItem.amount)
                )
            }

        // With the cap of 6, no services gives the empty hint and six gives the full hint. Two
        // services give a delta of 4, which is passed to getQuantityString both to pick the plural
        // form and as its format argument.
        val serviceHeaderText = when {
            state.services.isEmpty() -> context.getString(
                R.string.check_create_service_help_text_services_empty
            )

            (SERVICES_MAX_AMOUNT - state.services.size) == 0 -> context.getString(
                R.string.check_create_service_help_text_services_full
            )

            else -> {
                val delta = SERVICES_MAX_AMOUNT - state.services.size
                context.resources.getQuantityString(
                    R.plurals.check_create_plurals_service,
                    delta,
                    delta
                )
            }
        }

        val isAddServiceAllowed = state.services.size < SERVICES_MAX_AMOUNT

        val formattedTotalSum = moneyFormatter.format(totalSum)

        // Submitting needs at least one service, and a foreign client of any type needs a
        // non-empty name. A non-foreign legal client also needs a name, and with manual entry
        // isInnValid must hold; for example, legal, manual, name set and an invalid INN give
        // false.
        val isSubmitAllowed: Boolean =
            // Минимум 1 услуга
            state.services.isNotEmpty()
                    && (
                    (state.incomeType != IncomeType.LEGAL)
                            // Для юр лица (не иностранца):
                            //   - имя клиента обязательно
                            //   - при ручном вводе ИНН должен быть корректным
                            || state.isForeign
                            || (!state.nameClient.isNullOrEmpty()
                            && (!state.isManualClient
                            || state.isInnValid))
                    )

                    // Если выбрано "Я иностранец", имя клиента обязательно
                    && (!state.isForeign
                    || !state.nameClient.isNullOrEmpty()
                    )

        // bankHidden is true only for an individual client, formEnabled mirrors isManualClient,
        // and the service rows are copied into a new ArrayList.
        return CreateCheckViewModel(
            legalFilterBackground = legalBtnBg,
            bankHidden = isIndividual,
            individualFilterBackground = individualBtnBg,
            nameClient = name,
            innClient = inn,
            innClientColor = innTextColor,
            innHintText = innTitle,
            innHintTextColor = innHintColor,
            innBackground = innBg,
            innVisible = isLegalManual,
            foreignChecked = state.isForeign,
            paymentDate = paymentDate,
            amountTotal = formattedTotalSum,
            services = ArrayList(services),
            hintServiceAddText = serviceHeaderText,
            serviceAddVisible = isAddServiceAllowed,
            submitEnabled = isSubmitAllowed,
            formEnabled = state.isManualClient,
        )
    }


    /**
     * The cap drives the remaining-slots hint and the add-service visibility, but not the submit
     * check.
     */
    companion object {
        // Максимальное количество услуг в чеке
        const val SERVICES_MAX_AMOUNT = 6
    }
}
