package bankinput

import androidx.lifecycle.LifecycleRegistry
import app.bank.input.BankInputStateMapper
import app.bank.input.BankInputUiEventMapper
import app.bankaccount2.AccountActionHandler
import app.bankaccount2.AccountResult
import app.bankaccount2.AccountStateReducer
import app.bankaccount2.BankFoundAction
import app.bankaccount2.EffectResultMapper
import app.bankaccount2.ErrorAction
import app.bankaccount2.LookupBankResult
import app.bankaccount2.SetBankAccountResult
import app.bankaccount2.State
import app.bankaccount2.WishIdentityMapper
import app.binder.Binders
import app.download.BuildParams
import app.model.BaseRib
import app.provider.ActivityProvider
import bankinput2.BankInputView
import bindings.Sources
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import store.FeatureStore
import ui.host.ChatEventSource

/**
 * The bank data form's interactor: its feature starts from the payload (empty for the
 * onboarding's input, the saved data for a change); the view's events go to the feature and its
 * state to the view; a bank search asked for and the data to save go out to the step's root, and
 * the bank it found and the save's errors come back into the feature.
 */
internal class BankDataInputInteractor(
    private val buildParams: BuildParams,
    private val newsConsumer: Consumer<Any>,
    private val actionsObservable: ObservableSource<Any>,
) : BaseRib(buildParams) {

    lateinit var feature: FeatureStore

    override fun onCreate(nodeLifecycle: LifecycleRegistry) {
        val payload = buildParams.payload as AccountPayload
        val (bankName, bic, account) = when (payload) {
            is InputPayload -> Triple("", "", "")
            is ChangePayload -> Triple(payload.bankName, payload.bic, payload.account)
        }
        val feature = FeatureStore(
            initialState = State(payload, bankName, bic, account, false, null, false, bankName, bic, account),
            wishToAction = WishIdentityMapper.IDENTITY,
            actor = AccountActionHandler(),
            reducer = AccountStateReducer(),
            newsPublisher = EffectResultMapper(),
        )
        addDisposable(feature)
        this.feature = feature
        with(Binders.createLifecycleState(nodeLifecycle)) {
            connect(Sources.withTransformer(feature.news to newsConsumer, ::newsOf))
            connect(Sources.withTransformer(actionsObservable to feature, ::actionOf))
        }
    }

    override fun onViewCreated(view: ChatEventSource, viewLifecycle: LifecycleRegistry) {
        val formView = view as BankInputView
        val resources = ActivityProvider.contextOf(view).resources
        with(Binders.createLifecycleState(viewLifecycle)) {
            connect(Sources.withTransformer(feature to formView, BankInputStateMapper(resources)))
            connect(Sources.withTransformer(formView to feature, BankInputUiEventMapper()))
        }
    }

    /**
     * The form's news for its root: a bank search for the text of the bank or BIC field, or the data
     * to save. The rest (the chat asked for, the changed data kept) has no news at the root: null.
     */
    private fun newsOf(result: AccountResult): BankDataAction? = when (result) {
        is LookupBankResult -> NameOrBicAction(result.nameOrBic)
        is SetBankAccountResult -> SetBankAccountAction(result.setBankAccountModel)
        else -> null
    }

    /** What the root told the form, as the feature's action. */
    private fun actionOf(event: BankDataEvent): Any = when (event) {
        is BankFoundEvent -> BankFoundAction(event.bank)
        is ErrorEvent -> ErrorAction(event.message)
    }
}
