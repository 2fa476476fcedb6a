package bankinput

import app.download.BuildParams
import app.model.ChildNode
import app.payload.RibBuilder
import bankinput2.BankInputView
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import ui.host.RibHost
import app.model.ChildNode as ComponentNode

/**
 * Builds the bank data form (the step's main screen): [BankInputView] over the form's feature
 * (app.bankaccount2), which checks the account as typed; its news ([BankDataAction]) go to
 * [newsConsumer], and what the step's root tells it ([BankDataEvent]) comes from
 * [actionsObservable]. The payload is the form's [AccountPayload].
 */
class BankDataInputBuilder(
    private val newsConsumer: Consumer<Any>,
    private val actionsObservable: ObservableSource<Any>,
) : RibBuilder() {

    override fun build(buildParams: BuildParams): ComponentNode =
        ChildNode(
            buildParams,
            RibHost { parent -> BankInputView(parent) },
            listOf(BankDataInputInteractor(buildParams, newsConsumer, actionsObservable)),
            "BankDataInputBuilder",
            true
        )
}
