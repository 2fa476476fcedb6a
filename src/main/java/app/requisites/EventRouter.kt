/*
 * Routes values for a RequisitesInteractor, chosen by kind. Kind 0 maps each BankState from the
 * feature's news to a screen-level value and passes it to ribNewsConsumer. Any other kind reacts
 * to BankEvent values from the outer actions stream.
 */
package app.requisites

import app.onboarding.bank.BankAccountState
import app.onboarding.bank.BankState
import app.onboarding.bank.DisposableState
import app.onboarding.bank.ErrorState as BankErrorState
import app.onboarding.bank.LoadRequisitesAction
import app.onboarding.bank.RequisitesState
import app.requisites.RefreshRequired as PdfPayload
import app.requisites.LoadedState as ContentProvider

class EventRouter(private val owner: RequisitesInteractor, private val kind: Int) :
    ca.d_2 {
    override fun accept(`object`: Any) {
        when(kind) {
            0 -> {
                val type: BankState = `object` as BankState
                owner.run {
                    // The when has no else, so it must cover every BankState subtype, and adding
                    // one breaks compilation here. For example, RequisitesState copies bankName,
                    // bic and account into BankDetails.
                    ribNewsConsumer.accept(
                        when (type) {
                            is RequisitesState -> BankDetails(type.bankName, type.bic, type.account)
                            is BankErrorState -> ErrorState(type.cause)
                            is DisposableState -> PdfPayload()
                            is BankAccountState -> ContentProvider()
                        }
                    )
                }
                return
            }
            else -> {
                // Anything that is not a BankEvent throws ClassCastException at this cast.
                val type: BankEvent = `object` as BankEvent
                owner.run {
                    // Only FeatureReady acts, and it sends LoadRequisitesAction to feature. That
                    // lateinit property must already be set by onAttach, otherwise this throws.
                    when(type) {
                        // задача загрузить данные
                        is FeatureReady -> feature.accept(LoadRequisitesAction)
                    }
                }
            }
        }
    }
}
