package app.events

import androidx.lifecycle.LifecycleRegistry
import app.download.BuildParams
import app.model.BaseRib
import app.model2.NoStrategy
import app.model2.StrategyOnlyPayload
import galsara.GalsaRaViewModel
import galsara.PdfPayload
import ru.selnotix.sol.R
import ui.host.ChatEventSource

/**
 * The connect-with-a-manager screen's interactor (mode 0 of the first commit's shared
 * FeaturePresenter): its title says why the user is here, by the payload's strategy (a forgotten
 * codeword, [NoStrategy]; else a blocked account). The view's buttons call support or write to the
 * manager's Telegram bot themselves.
 */
class GalsaRaNode(buildParams: BuildParams, private val mode: Int) : BaseRib(buildParams) {

    init {
        require(mode == 0) { "No connect-with-a-manager presenter of mode $mode" }
    }

    private val strategy = (buildParams.payload as StrategyOnlyPayload).strategy

    override fun bindView(view: ChatEventSource, viewLifecycle: LifecycleRegistry) {
        val context = view.view.context
        val title = context.getString(
            if (strategy == NoStrategy) R.string.connect_with_manager_title_forgot_codeword
            else R.string.connect_with_manager_title_blocked_user
        )
        (view as PdfPayload).accept(GalsaRaViewModel(title))
    }
}
