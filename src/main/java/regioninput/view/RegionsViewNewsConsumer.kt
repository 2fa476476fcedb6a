package regioninput.view

import android.content.DialogInterface
import app.news.NewsConsumer
import modal.ModalDialogBuilder
import onboarding.region.AnimatedVisibilityBody
import onboarding.region.RegionUnselectedState
import regioninput.view.RegionSelected
import ru.selnotix.sol.R

/**
 * The news of the region input feature that its view acts on: a region that needs the user's
 * confirmation ([RegionUnselectedState]) shows the popup about it; its action confirms the region
 * ([confirm] gets it as [RegionSelected]), cancel or back leave the choice open. The view shows
 * nothing for the other news.
 */
class RegionsViewNewsConsumer(
    private val view: RegionsView,
    private val confirm: (ContentProvider) -> Unit,
) : NewsConsumer {

    override fun accept(news: Any) {
        val state = news as AnimatedVisibilityBody
        if (state !is RegionUnselectedState) return
        ModalDialogBuilder(view.context).apply {
            setHeader(R.string.region_input_popup_title)
            setMainText(state.foundRegion.name)
            isHorizontalButtons = true
            setNeutralButton(R.string.region_input_popup_action, DialogInterface.OnClickListener { dialog, _ ->
                confirm(RegionSelected(state.foundRegion))
                dialog.dismiss()
            })
            setNegativeButton(R.string.region_input_popup_cancel, DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
            })
            isCancelable = true
        }.build().show()
    }
}
