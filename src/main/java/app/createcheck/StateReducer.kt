/*
 * Folds one UiEffect into a new IncomeState through data class copy, never mutating the input
 * state. Effects that only trigger EffectMapper results return the state as is. Loading effects
 * move createChecksLoadingResult through Loading, LoadingSuccess and LoadingFailed, replacing any
 * earlier status.
 */
package app.createcheck

import app.createcheck.ServiceCreateModel as ServiceItem
import java.math.BigDecimal
import java.util.Calendar
import loading.state.Loading
import loading.state.LoadingFailed
import loading.state.LoadingSuccess
import payment.copy.IncomeType

class StateReducer : (IncomeState, UiEffect) -> IncomeState {
    override fun invoke(state: IncomeState, effect: UiEffect): IncomeState {
        // The when has no else, so a new UiEffect subtype needs a branch here. ChecksResultEffect
        // sets isManualClient to the inverse of the result flag, and ForeignEffect clears
        // innClient when foreign is set but keeps it when unset.
        val newState = when (effect) {
            is IncomeTypeEffect ->
                state.copy(incomeType = effect.type)
            is ChecksResultEffect ->
                state.copy(
                    isManualClient = !effect.result.flag,
                    nameClient = effect.result.clientName,
                    innClient = effect.result.clientInn
                )
            is AddServiceEffect ->
                state.copy(
                    services = state.services.filter { it.id != effect.serviceId }.toMutableList().apply {
                        // Any service with the same id is dropped first and the new one is
                        // appended, so an edit moves it last: ids [0,1,2] with effect id 1 give
                        // [0,2,1].
                        add(ServiceItem(effect.serviceId, effect.name, effect.amount))
                    }
                )
            is RemoveServiceEffect ->
                state.copy(services = state.services.toMutableList().filter { effect.id != it.id })
            is InnEffect ->
                state.copy(innClient = effect.text)
            is NameEffect ->
                state.copy(nameClient = effect.text)
            is CopyCheckEffect -> {
                // Services are renumbered by position from 0, and each amount is built from its
                // string form; paymentDate becomes a fresh Calendar set to the copied
                // milliseconds.
                with(effect.copiedCheck) {
                    // isForeign is true only when the source type maps to FOREIGN; isManualClient
                    // and createChecksLoadingResult keep their previous values.
                    state.copy(
                        incomeType = IncomeType.fromValue(this.sourceType),
                        nameClient = this.clientName,
                        innClient = this.clientInn,
                        isForeign = IncomeType.fromValue(sourceType) == IncomeType.FOREIGN,
                        paymentDate = Calendar.getInstance().apply { timeInMillis = paymentDate },
                        services = this.services.mapIndexed { i, it ->
                            ServiceItem(
                                id = i,
                                name = it.name,
                                amount = BigDecimal(it.amount.toString())
                            )
                        }
                    )
                }
            }
            is ForeignEffect ->
                state.copy(
                    isForeign = effect.isForeign,
                    innClient = if (effect.isForeign) null else state.innClient
                )
            is PaymentDateEffect ->
                state.copy(paymentDate = effect.date)
            is ServiceIndexEffect,
            is ServiceInputEffect,
            is NameOrBicEffect -> state
            is DisposableEffect -> state.copy(createChecksLoadingResult = Loading(effect.disposable))
            is LinkEffect -> state.copy(createChecksLoadingResult = LoadingSuccess(effect.encryptedLink))
            is ErrorEffect -> state.copy(createChecksLoadingResult = LoadingFailed(effect.cause))
        }
        // No validation runs here; isInnValid is computed only when it is read.
        return newState
    }
}
