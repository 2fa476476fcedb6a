/*
 * Turns each check action, together with the current IncomeState, into an Observable of UI
 * effects. Most actions map directly to one effect, or to none. CheckNoAction builds a
 * create-check request from the state and calls the API. Its stream first emits an effect for the
 * subscription's Disposable, then a LinkEffect or an ErrorEffect on the main thread. The when has
 * no else branch, so each new CheckAction subtype needs its own case.
 */
package app.createcheck

import android.text.format.DateUtils
import app.createcheck.CheckAction as CheckAction2
import app.flags2.ServiceItem
import app.logging.logDebug as log
import app.logging.logError
import app.rx.just
import app.rx.startWithDisposable
import app.tags.Tagged
import fns.FnsChecksRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.TimeZone
import payment.copy.IncomeType
import checks.CheckApi

class CreateCheckActor(fnsServiceRepository: FnsChecksRepository) :
        (IncomeState, CheckAction2) -> Observable<out UiEffect>, Tagged {
    private val fnsServiceRepository: CheckApi = fnsServiceRepository

    override fun getTag(): String =
        "CreateCheckActor"

    override fun invoke(state: IncomeState, action: CheckAction2): Observable<out UiEffect> {
        return when (action) {
            is CheckNoAction -> {
                // A foreign payer forces the foreign-agency income type and drops the client INN,
                // whatever the selected income type holds.
                val incomeType = if (state.isForeign) {
                    IncomeType.foreignAgencyValue
                } else {
                    state.incomeType.value
                }
                val clientName = state.nameClient.orEmpty()
                val clientInn = if (state.isForeign) null else state.innClient
                // Only a date other than today is sent, as UTC time
                val paymentDate = state.paymentDate.let { cal ->
                    if (!DateUtils.isToday(cal.timeInMillis)) {
                        // The pattern has no zone letter, so Z is appended by hand. Example: 14:30
                        // on a past day in a UTC+3 zone is sent as 11:30 of that day followed by
                        // Z.
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").run {
                            timeZone = TimeZone.getTimeZone("UTC")
                            format(cal.time)
                        } + "Z"
                    } else null
                }
                val services = state.services.map { s ->
                    ServiceItem(
                            name = s.name,
                            amount = s.amount
                    )
                }
                // startWithDisposable is given TO_STATE_MAPPER, which turns the Disposable into a
                // DisposableEffect. observeOn moves the link or error effect onto the main thread.
                fnsServiceRepository
                        .createCheck(incomeType, clientName, clientInn, paymentDate, services)
                        .map<UiEffect> {
                            log("Чек добавлен")
                            LinkEffect(it.encryptedLink)
                        }
                        .onErrorReturn { error ->
                            logError(error, "Ошибка добавления чека")
                            // onErrorReturn turns a failure into an ordinary ErrorEffect, so the
                            // stream completes normally instead of terminating with an error.
                            ErrorEffect(error)
                        }
                        .startWithDisposable(CheckActionMapper.TO_STATE_MAPPER)
                        .observeOn(AndroidSchedulers.mainThread())
            }
            is IncomeTypeAction -> if (action.type == state.incomeType) {
                // Choosing the type that is already selected produces no effect, so no redundant
                // state update happens.
                Observable.empty()
            } else {
                IncomeTypeEffect(action.type).just()
            }
            is ResultAction -> ChecksResultEffect(action.result).just()
            is CheckActionB -> ForeignEffect(action.isForeign).just()
            is PaymentDateAction -> PaymentDateEffect(date = action.date).just()
            is NameOrBicAction -> NameOrBicEffect(
                    nameOrBic = action.nameOrBic
            ).just()
            is AddServiceAction -> ServiceIndexEffect(index = (state.services.maxByOrNull { it.id }?.id?.plus(1) ?: 1)).just()
            is CheckActionA -> {
                // An unknown id opens the input with an empty name and a zero amount, the same as
                // for a new service.
                val item = state.services.firstOrNull { it.id == action.id }
                ServiceInputEffect(
                        serviceId = action.id,
                        name = item?.name.orEmpty(),
                        amount = item?.amount ?: BigDecimal.ZERO
                ).just()
            }
            is ServiceAction -> AddServiceEffect(
                    serviceId = action.serviceId,
                    name = action.name,
                    amount = action.amount
            ).just()
            is RemoveServiceAction -> RemoveServiceEffect(
                    id = action.serviceId
            ).just()
            is NameChangedAction -> NameEffect(
                    text = action.text
            ).just()
            is InnChangedAction -> InnEffect(
                    text = action.text
            ).just()
            is CopiedCheckAction -> CopyCheckEffect(action.copiedCheck).just()
        }
    }
}
