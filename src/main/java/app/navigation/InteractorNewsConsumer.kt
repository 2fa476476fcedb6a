/*
 * Routes items from the bank requisites streams into actions on a BankRequisitesInteractor, with
 * type choosing how t is cast. Type 0 takes the store's News and mostly pops or sets backstack
 * configurations. Type 1 takes the main requisites screen state, type 2 takes view actions from
 * bank data input, and any other value takes auth results from codeword verification. Each branch
 * casts with as, so an item of the wrong type throws ClassCastException. A subtype the when does
 * not list passes through with no effect.
 */
package app.navigation

import app.requisites.BankDetails
import app.requisites.FeatureReady as CloseRequisites
import app.requisites.ErrorState
import app.requisites.LoadedState
import app.requisites.RefreshRequired
import app.requisites.BackRequest
import app.requisites.RibsBankState as RequisitesState
import app.model2.ActionState
import app.model2.AuthBase
import app.model2.CodewordAuth
import app.model2.PinAuth
import app.model2.TokenAuth
import app.state5.BusinessErrorNews
import app.state5.ErrorNews
import app.state5.InvalidCodewordNews as FirstVariantState
import app.state5.News
import app.state5.BankAccountEditedNews as PrimaryState
import app.state5.EditStartedNews as QuaternaryState
import app.state5.ValidationStartedNews as SecondVariantState
import app.state5.BankAccountValidatedNews as SecondaryState
import app.state5.SubmitCodewordAction
import app.state5.HintExpandedNews as TertiaryState
import app.state5.UnknownErrorNews
import app.state5.ValidateBankAccountAction
import app.view.BankAccount
import app.view.CenterAlign
import app.view.ErrorMessage
import app.view.LeftAlign
import app.view.RightAlign
import app.view.StretchAlign
import app.view.PlaceholderSlots as ViewAction
import app.news.NewsConsumer
import errors.reportErrorToNode
import app.provider.ActivityProvider
import app.backstack.popBackstack as clearBackstack
import app.navigation.ThemeDefault.Instance
import app.navigation.SyncEvent as AllPermissionsConfiguration

class InteractorNewsConsumer(
    val interactor: BankRequisitesInteractor,
    val type: Int
): NewsConsumer {

    override fun accept(t: Any) {

        when(type) {
            0 -> {
                when (val news = t as News) {
                    is TertiaryState -> {
                        // TertiaryState opens Dismiss through ActivityProvider over this backstack
                        // rather than setting a configuration.
                        ActivityProvider.openDismiss(interactor.backstack, Dismiss)
                    }
                    is ErrorNews -> {
                        interactor.backstack.clearBackstack()
                        // ErrorNews and UnknownErrorNews are handled the same way: pop first, then
                        // report the cause to the screen node.
                        news.cause.reportErrorToNode(interactor.screenNode())
                    }
                    is SecondaryState -> {
                        interactor.backstack.clearBackstack()
                        // This cast requires the node to have been built with ProfileParcelable
                        // extras; any other extras type throws ClassCastException. The profile is
                        // carried into the VerifyByCodeword route.
                        val profile = (interactor.buildParams.extras as ProfileParcelable).profile
                        interactor.backstack.setConfiguration(
                            VerifyByCodeword(profile)
                        )
                    }
                    is PrimaryState -> {
                        interactor.backstack.clearBackstack()
                        interactor.backstack.clearBackstack()
                        interactor.backstack.clearBackstack()
                        interactor.mainBankRequisitesActionsConsumer.accept(
                            CloseRequisites
                        )
                    }
                    is SecondVariantState -> {
                        // SecondVariantState and QuaternaryState both switch to Refresh, the same
                        // configuration RefreshRequired selects in branch 1.
                        interactor.backstack.setConfiguration(Refresh)
                    }
                    is QuaternaryState -> {
                        interactor.backstack.setConfiguration(Refresh)
                    }
                    is FirstVariantState -> {
                        interactor.backstack.clearBackstack()
                    }
                    is BusinessErrorNews -> {
                        interactor.backstack.clearBackstack()
                        // BusinessErrorNews is shown in the bank data input screen rather than
                        // reported; a null message becomes an empty string.
                        interactor.bankDataInputActionsConsumer.accept(
                            ErrorMessage(news.cause.message ?: "")
                        )
                    }
                    is UnknownErrorNews -> {
                        interactor.backstack.clearBackstack()
                        news.cause.reportErrorToNode(interactor.screenNode())
                    }

                }
            }
            1 -> {
                when(val news = t as RequisitesState) {
                    is BankDetails -> {
                        // BankDetails opens the edit route with the three values copied field by
                        // field from the news item.
                        interactor.backstack.setConfiguration(EditBankRequisites(
                            bankName = news.bankName,
                            bic = news.bic,
                            account = news.account
                        ))
                    }
                    is RefreshRequired -> {
                        interactor.backstack.setConfiguration(Refresh)
                    }
                    is ErrorState -> {
                        interactor.backstack.clearBackstack()
                        news.cause.reportErrorToNode(interactor.screenNode())
                    }
                    is LoadedState -> {
                        interactor.backstack.clearBackstack()
                    }
                    is BackRequest -> {
                        interactor.backstack.clearBackstack()
                        // After popping, BackRequest notifies the parent through
                        // ribBankRequisitesNewsConsumer with ThemeDefault.Instance.
                        interactor.ribBankRequisitesNewsConsumer.accept(Instance)
                    }
                }
            }
            2 -> {
                when(val news = t as ViewAction) {
                    is BankAccount -> {
                        // A BankAccount entry goes to the store as a validation action with its
                        // BIC and account number; feature must already be set by onCreate. The
                        // four alignment actions need no handling here.
                        interactor.feature.accept(
                            ValidateBankAccountAction(news.bankBic, news.accountNumber)
                        )
                    }
                    is CenterAlign,
                    is RightAlign,
                    is StretchAlign,
                    is LeftAlign,
                    -> {
                        // do nothing
                    }
                }
            }
            else -> {
                when(val news = t as AuthBase) {
                    is CodewordAuth -> {
                        // A codeword is submitted to the store. PinAuth switches the backstack to
                        // the SyncEvent configuration, and ActionState and TokenAuth are ignored.
                        interactor.feature.accept(
                            SubmitCodewordAction(news.codeword),
                        )
                    }
                    is PinAuth -> {
                        interactor.backstack.setConfiguration(
                            AllPermissionsConfiguration
                        )
                    }
                    is ActionState,
                    is TokenAuth,
                    -> {
                        // do nothing
                    }
                }
            }
        }
    }
}
