package citizenship

import app.service.CitizenshipRib
import ui.host.ChatEventSource
import ui.host.RibHost

/** Makes the citizenship step's view ([CitizenshipRib]) inside its parent's view. */
internal class CitizenshipViewFactory : RibHost {

    override fun createView(parent: ChatEventSource): ChatEventSource = CitizenshipRib(parent)
}
